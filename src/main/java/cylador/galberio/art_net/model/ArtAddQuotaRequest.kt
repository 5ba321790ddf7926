/*
 * A mutable request body filled in field by field: text fields stay null and numbers stay 0 until
 * set, and quotaId stays null.
 */
package cylador.galberio.art_net.model

import androidx.annotation.Keep

/**
 * A coin grant for a purchase: operationType 1 buy, 2 yearly, 3 weekly. Also stored as JSON when
 * the grant could not be sent.
 */
@Keep
class ArtAddQuotaRequest {
    var userId: String? = null
    var quota: Int = 0
    var operationType: Int = 0
    var productId: String? = null
    var purchaseToken: String? = null
    var quotaId: Int? = null
}
