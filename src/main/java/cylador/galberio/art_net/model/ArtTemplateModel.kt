/*
 * Serializable lets the template be written out as one object. In the works table each field is
 * its own column, and the nullable fields here are exactly the nullable template columns there.
 */
package cylador.galberio.art_net.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * A template from the material list. A works row embeds it, so its fields are also columns of the
 * works table.
 */
@Keep
class ArtTemplateModel : Serializable {
    var id: Int = 0
    var VIDEO_HOST: String? = null
    var fileType: String? = null
    var coverImagePath: String? = null
    var createdAt: String? = null
    var bIsHomepage: Int = 0
    var materialName: String? = null
    /**
     * In startMakeVideoOfKey, 4 selects video_fusion_by_key and sends an uploads value; any other
     * value selects the tx endpoint and sends null.
     */
    var materialSettings: Int = 0
    var materialType: Int = 0
    var previewMaterialPath: String = ""
    var tencentMaterialId: String = ""
    var remark: String? = null
    var duration: Long = 0
    var needUploads: Int = 0
    var imageKey: String? = null
}
