/*
 * When requestId is null, callers key the stored row by the current time instead.
 */
package cylador.galberio.art_net.model

import androidx.annotation.Keep

/** An image make: fusedImage is the result's URL. */
@Keep
class ArtMakeModel {
    var requestId: String? = null
    var fusedImage: String? = null
    var taskId: String? = null
}
