// Stand-in for Google Play Billing's Kotlin extensions (billing-ktx 7, not served here): the suspend
// forms of the BillingClient calls the app makes, and their result classes. They answer from
// FakePlayStore at once; before startConnection they answer SERVICE_DISCONNECTED.
package com.android.billingclient.api

data class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

data class PurchaseHistoryResult(
    val billingResult: BillingResult,
    val purchaseHistoryRecordList: List<PurchaseHistoryRecord>?
)

data class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

data class ConsumeResult(val billingResult: BillingResult, val purchaseToken: String?)

private val BillingResult.isOk get() = responseCode == BillingClient.BillingResponseCode.OK

suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult {
    val result = ready()
    return PurchasesResult(result, if (result.isOk) FakePlayStore.purchases(params.productType) else emptyList())
}

suspend fun BillingClient.queryPurchaseHistory(params: QueryPurchaseHistoryParams): PurchaseHistoryResult {
    val result = ready()
    return PurchaseHistoryResult(result, if (result.isOk) FakePlayStore.history(params.productType) else null)
}

suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult {
    val result = ready()
    return ProductDetailsResult(result, if (result.isOk) FakePlayStore.productDetails(params.productList) else null)
}

/** Removes the purchase, so its product can be bought again; ITEM_NOT_OWNED when none has that token. */
suspend fun BillingClient.consumePurchase(params: ConsumeParams): ConsumeResult {
    val result = ready()
    if (!result.isOk) return ConsumeResult(result, null)
    return if (FakePlayStore.consume(params.purchaseToken)) ConsumeResult(result, params.purchaseToken)
    else ConsumeResult(BillingClient.result(BillingClient.BillingResponseCode.ITEM_NOT_OWNED), null)
}
