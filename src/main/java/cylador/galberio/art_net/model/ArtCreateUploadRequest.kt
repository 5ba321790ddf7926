/*
 * Describes the file as a whole: its MD5, name, type, size and chunk count.
 */
package cylador.galberio.art_net.model

import androidx.annotation.Keep

/** Starts a chunked upload of one file. */
@Keep
class ArtCreateUploadRequest {
    var fileMd5: String = ""
    var fileName: String = ""
    var fileType: String = ""
    var fileSize: Long = 0
    var chunks: Int = 0
}
