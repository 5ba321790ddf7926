package cylador.galberio.art_net.model

import androidx.annotation.Keep

/** An SD image make: the scene image and the face image, both keys in bucket_name. */
@Keep
class ImageSelfUploadMakeRequest {
    var bucket_name: String? = null
    var theme_image_key: String? = null
    var user_face_image_key: String? = null
    var user_id: String? = null
    var device_token: String? = null
    var country_code: String? = null
    var push_origin: String? = null
}
