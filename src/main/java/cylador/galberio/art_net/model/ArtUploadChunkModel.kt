/*
 * Names one chunk by its index and the file's MD5.
 */
package cylador.galberio.art_net.model

import androidx.annotation.Keep

/** A chunk the server already holds. */
@Keep
class ArtUploadChunkModel {
    var chunkIndex: Int = 0
    var fileMd5: String? = null
}
