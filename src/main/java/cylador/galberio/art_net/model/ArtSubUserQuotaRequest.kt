/*
 * A request body that pairs a user id with a quota amount, which is 0 by default.
 */
package cylador.galberio.art_net.model

import androidx.annotation.Keep

@Keep
class ArtSubUserQuotaRequest {
    var userId: String? = null
    var quota: Int = 0
}
