package cylador.galberio.art_upload.service

import java.io.File

/**
 * Size checks of the chunked upload; limits are in MiB. A missing file has length 0.
 */
object ArtFilesUtil {
    private const val MIB = 1024L * 1024

    /** The file exists and is not empty. */
    fun checkFileSize(path: String): Boolean = File(path).length() > 0

    /** The file fits in one chunk of [limit] MiB. */
    fun checkFileSizeLimit(path: String, limit: Int): Boolean = File(path).length() <= limit * MIB

    /** How many chunks of [limit] MiB the file takes; the last one may be shorter. */
    fun countChunks(path: String, limit: Int): Long = (File(path).length() + limit * MIB - 1) / (limit * MIB)
}
