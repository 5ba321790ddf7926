/*
 * Carries the same MD5, name and type fields as ArtCreateUploadRequest, plus materialId.
 */
package cylador.galberio.art_net.model

import androidx.annotation.Keep

/** Joins the chunks of materialId; fileSize is the chunk count. */
@Keep
class ArtUploadFinishRequest {
    var materialId: String = ""
    var fileMd5: String = ""
    var fileName: String = ""
    var fileType: String = ""
    var fileSize: Int = 0
}
