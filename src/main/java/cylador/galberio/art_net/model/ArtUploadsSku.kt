/*
 * Serializable product record pairing the per-store SKU ids with display prices, which show "--"
 * until set, plus optional Play Billing product details.
 */
package cylador.galberio.art_net.model

import androidx.annotation.Keep

import com.android.billingclient.api.ProductDetails

import java.io.Serializable

/**
 * 产品对象
 */
@Keep
class ArtUploadsSku : Serializable {
    var id: Int = 0
    var appleSku: String = ""
    var googleSku: String = ""
    var currentPrice: String = "--"
    var originalPrice: String = "--"
    var discount: String = ""
    var createdAt: String = ""
    var updatedAt: String = ""
    var quotaCount: Int? = null
    var productDetail: ProductDetails? = null
}
