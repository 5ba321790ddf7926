/*
 * Both fields may be null when the reply leaves them out.
 */
package cylador.galberio.art_net.model

import androidx.annotation.Keep

/** A key to upload a user image to, and its access URL. */
@Keep
class ArtUploadImage {
    var key: String? = null
    var url: String? = null
}
