// Stand-in for Google Play Billing's Kotlin extensions (billing-ktx 7, not served here): the suspend
// forms of the BillingClient calls the app makes, and their result classes. They answer from
// FakePlayStore after a suspension, through a later turn of the main thread as the real client's
// callback does; before startConnection they answer SERVICE_DISCONNECTED.
package com.android.billingclient.api

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

data class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

data class PurchaseHistoryResult(
    val billingResult: BillingResult,
    val purchaseHistoryRecordList: List<PurchaseHistoryRecord>?
)

data class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

data class ConsumeResult(val billingResult: BillingResult, val purchaseToken: String?)

private val BillingResult.isOk get() = responseCode == BillingClient.BillingResponseCode.OK

private suspend fun <T> answer(result: () -> T): T = suspendCoroutine { caller ->
    Handler(Looper.getMainLooper()).post { caller.resume(result()) }
}

suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult = answer {
    val result = ready()
    PurchasesResult(result, if (result.isOk) FakePlayStore.purchases(params.productType) else emptyList())
}

suspend fun BillingClient.queryPurchaseHistory(params: QueryPurchaseHistoryParams): PurchaseHistoryResult = answer {
    val result = ready()
    PurchaseHistoryResult(result, if (result.isOk) FakePlayStore.history(params.productType) else null)
}

suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult = answer {
    val result = ready()
    ProductDetailsResult(result, if (result.isOk) FakePlayStore.productDetails(params.productList) else null)
}

/** Removes the purchase, so its product can be bought again; ITEM_NOT_OWNED when none has that token. */
suspend fun BillingClient.consumePurchase(params: ConsumeParams): ConsumeResult = answer {
    val result = ready()
    if (!result.isOk) ConsumeResult(result, null)
    else if (FakePlayStore.consume(params.purchaseToken)) ConsumeResult(result, params.purchaseToken)
    else ConsumeResult(BillingClient.result(BillingClient.BillingResponseCode.ITEM_NOT_OWNED), null)
}
