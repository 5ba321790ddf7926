package cylador.galberio.galberio.art_upload.utils

import java.io.File
import java.io.FileInputStream
import java.io.RandomAccessFile
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object VideoSplitUtil {

    /**
     * Splits the file into [num] parts named `<name>_<index><extension>` next to it; throws if
     * reading or writing fails.
     */
    suspend fun splitFile(filePath: String, num: Int): List<File> = withContext(Dispatchers.IO) {
        val file = File(filePath)
        // Integer division: a 10,000-byte file split into 3 gives a chunkSize of 3,333.
        val chunkSize = file.length() / num
        val list = ArrayList<File>()
        try {
            val input = RandomAccessFile(file, "r")
            val buffer = ByteArray(1024)
            var read = 0
            var i = 0
            while (i < num) {
                val name = stripExtension(filePath)
                i++
                val partPath = name + "_" + i + getExtension(filePath)
                val part = File(partPath)
                val output = RandomAccessFile(part, "rw")
                // A part left by an earlier split is emptied first, so none of its bytes stay.
                output.setLength(0)
                // A part closes only once its length passes chunkSize, so it can exceed chunkSize
                // by up to one 1024-byte buffer.
                while (input.read(buffer).also { read = it } != -1) {
                    output.write(buffer, 0, read)
                    if (output.length() > chunkSize) {
                        break
                    }
                }
                list.add(part)
                output.close()
            }
            input.close()
        } catch (e: Exception) {
            e.printStackTrace()
            // A split that failed part way is not returned as a whole one.
            throw e
        }
        list
    }

    suspend fun calculateMd5(filePath: String): String = withContext(Dispatchers.IO) {
        val digest = MessageDigest.getInstance("MD5")
        FileInputStream(filePath).use { stream ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = stream.read(buffer)
                if (read == -1) {
                    break
                }
                digest.update(buffer, 0, read)
            }
        }
        val bytes = digest.digest()
        val builder = StringBuilder()
        // Adding 256 keeps a leading zero: 0x0a becomes 0x10a, "10a", then substring(1) gives
        // "0a".
        for (b in bytes) {
            // Two-digit lowercase hex per byte
            builder.append(((b.toInt() and 0xff) + 256).toString(16).substring(1))
        }
        builder.toString()
    }

    private fun getExtension(path: String): String {
        // The returned extension includes the dot. With no dot, lastIndexOf gives -1 and substring
        // throws.
        return path.substring(path.lastIndexOf("."), path.length)
    }

    private fun stripExtension(path: String): String {
        val extension = getExtension(path)
        return path.substring(0, path.indexOf(extension))
    }
}
