/*
 * fileSize is a Long here, while ArtUploadFinishRequest's fileSize is an Int chunk count.
 */
package cylador.galberio.art_net.model

import androidx.annotation.Keep

/** Registers an uploaded video: videoKey is its access URL, duration in ms. */
@Keep
class ArtUploadMaterialRequest {
    var videoKey: String = ""
    var duration: Long = 0
    var fileName: String? = null
    var fileType: String? = null
    var fileSize: Long = 0
    var materialId: String = ""
}
