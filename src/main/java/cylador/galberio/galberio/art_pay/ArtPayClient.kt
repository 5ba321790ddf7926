/*
 * Wraps one Google Play BillingClient as a process-wide singleton that connects, queries owned
 * purchases, history and product details, launches purchase flows, and acknowledges or consumes
 * purchases. The client is built lazily on first use and has a single PurchasesUpdatedListener,
 * which fans purchase updates out to callers' soft-referenced listeners. Connection results pass
 * through BillingStateListener, which forwards them to registered state listeners, schedules a
 * retry loop when setup is not OK, and then calls the caller's callback. Every query and purchase
 * call uses the same lazily built client, and the billing library needs startConnection to have
 * succeeded before they can work.
 */
package cylador.galberio.galberio.art_pay

import android.app.Activity
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResult
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchaseHistory
import com.android.billingclient.api.queryPurchasesAsync
import com.galberio.module_framework.base.BaseApplication
import com.galberio.module_framework.ext.withDefault
import com.google.gson.Gson
import java.lang.ref.SoftReference
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ArtPayClient {
    val TAG: String = "PayClient"
    /**
     * Returns the object itself, so callers can reach the singleton as ArtPayClient.instance.
     */
    val instance: ArtPayClient get() = this
    /**
     * The JvmName renames this getter to connectionStateOf, because its default JVM name would
     * clash with the getConnectionState() method declared below.
     */
    val connectionState: Int @JvmName("connectionStateOf") get() = getConnectionState()

    /**
     * State listeners are held strongly in a plain, unsynchronized list, so callers must remove
     * them. They are notified in registration order.
     */
    private val stateListeners: MutableList<BillingClientStateListener> = mutableListOf()
    /**
     * Purchase listeners are held through SoftReference, so this list alone does not keep them
     * alive. SoftReference uses identity equality, so removal needs the same wrapper instance that
     * was added.
     */
    private val purchasesListeners: MutableList<SoftReference<PurchasesUpdatedListener>> =
        mutableListOf()

    /**
     * SYNCHRONIZED guarantees a single BillingClient even if several threads touch it first. The
     * initializer reads purchasesUpdatedListener only when first evaluated, after all of the
     * object's initializers have run, so the field declared below is already set.
     */
    private val billingClientLazy: Lazy<BillingClient> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            BillingClient.newBuilder(BaseApplication.app)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build()
        }

    private fun getBillingClient(): BillingClient {
        return billingClientLazy.value
    }

    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, list ->
        onPurchasesUpdated(billingResult, list)
    }

    private fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
        // Serializes the result and the possibly null list with a fresh Gson on every update,
        // purely for logging.
        Log.d(TAG, "${Gson().toJson(billingResult)}   ---  ${Gson().toJson(list)}")
        // A listener whose referent has been collected is skipped by get()?, but its SoftReference
        // stays in the list until it is removed.
        purchasesListeners
            .forEach { listener -> listener.get()?.onPurchasesUpdated(billingResult, list) }
    }

    fun addStateListener(stateListener: BillingClientStateListener) {
        stateListeners.add(stateListener)
    }

    fun removeStateListener(stateListener: BillingClientStateListener) {
        stateListeners.remove(stateListener)
    }

    fun addPurchasesUpdatedListener(purchasesUpdatedListener: SoftReference<PurchasesUpdatedListener>) {
        purchasesListeners.add(purchasesUpdatedListener)
    }

    /**
     * Must be passed the exact SoftReference given to addPurchasesUpdatedListener. A new wrapper
     * around the same listener will not match.
     */
    fun removePurchasesUpdatedListener(purchasesUpdatedListener: SoftReference<PurchasesUpdatedListener>) {
        purchasesListeners.remove(purchasesUpdatedListener)
    }

    fun getConnectionState(): Int {
        return getBillingClient().connectionState
    }

    /**
     * Each call starts its own MainScope coroutine. The outcome arrives later through
     * BillingStateListener, and the optional callback receives only the response code.
     */
    fun startConnection(onBillingSetupFinished: ((responseCode: Int) -> Unit)? = null) {
        MainScope().launch {
            withDefault {
                getBillingClient().startConnection(
                    BillingStateListener(onBillingSetupFinished)
                )
            }
        }
    }

    // Keeps starting the billing connection until it succeeds or three attempts have thrown
    private fun retryStartConnection() {
        var retryCount = 0
        val maxRetries = 3
        var connected = false

        while (retryCount < maxRetries && !connected) {
            try {
                getBillingClient().startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            // The flag is a local captured by the anonymous listener, so only a
                            // success reported through this callback can end the while loop.
                            connected = true
                            Log.d(TAG, "Billing connection retry succeeded.")
                        } else {
                            Log.e(TAG, "Billing connection retry failed: ${billingResult.debugMessage}")
                        }
                    }

                    override fun onBillingServiceDisconnected() {}
                })
            } catch (e: Exception) {
                e.message?.let { Log.e(TAG, it) }
                // Only a thrown exception counts toward the three-attempt limit. A non-OK result
                // delivered to the callback does not increment it.
                retryCount++
            }
        }
    }

    class BillingStateListener(
        private val setupFinishedCallback: ((responseCode: Int) -> Unit)?
    ) : BillingClientStateListener {
        /**
         * Listener notification is launched as a coroutine rather than run inline, so
         * setupFinishedCallback at the end of this method may run before the registered listeners
         * see the result.
         */
        override fun onBillingSetupFinished(billingResult: BillingResult) {
            MainScope().launch {
                if (stateListeners.isNotEmpty()) {
                    stateListeners.forEach { listener ->
                        listener.onBillingSetupFinished(billingResult)
                    }
                }
            }
            // On success only a log is written. Any other code schedules retryStartConnection in
            // the background.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                Log.d(TAG, "onBillingSetupFinished BillingClient.BillingResponseCode.OK")
            } else {
                Log.d(TAG, "onBillingSetupFinished ${billingResult.responseCode}")
                // This try covers only the launch call itself. Exceptions thrown inside the
                // launched coroutine are not caught here.
                try {
                    MainScope().launch {
                        withDefault {
                            retryStartConnection()
                        }
                    }
                } catch (_: Throwable) {
                }
            }
            // Invoked for both success and failure, after any retry has been scheduled, so the
            // caller sees the first attempt's code and not the retry's.
            setupFinishedCallback?.invoke(billingResult.responseCode)
        }

        /**
         * A disconnect only notifies listeners and logs. Reconnecting is left to whoever calls
         * startConnection again.
         */
        override fun onBillingServiceDisconnected() {
            MainScope().launch {
                if (stateListeners.isNotEmpty()) {
                    stateListeners.forEach { listener ->
                        listener.onBillingServiceDisconnected()
                    }
                }
            }
            Log.d(TAG, "onBillingServiceDisconnected")
        }
    }

    /**
     * Uses the KTX suspending extension and returns only currently owned one-time (INAPP)
     * purchases, not consumed ones.
     */
    suspend fun queryInAppPurchases(): PurchasesResult {
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        return getBillingClient().queryPurchasesAsync(params)
    }

    suspend fun querySubsPurchases(): PurchasesResult {
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
        return getBillingClient().queryPurchasesAsync(params)
    }

    /**
     * History is requested for subscriptions only. One-time product history is not queried here.
     */
    suspend fun queryPurchaseHistory(): PurchaseHistoryResult {
        val params = QueryPurchaseHistoryParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
        return getBillingClient().queryPurchaseHistory(params)
    }

    /**
     * Builds one Product entry per id, all typed INAPP, and sends them in a single request. For
     * example, ["a","b"] becomes two entries, and the result may come back in any order or as
     * null.
     */
    suspend fun queryInAppProductDetails(productIds: List<String>): List<ProductDetails>? {
        val productList = mutableListOf<QueryProductDetailsParams.Product>()
        productIds.forEach { productId ->
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
            productList.add(product)
        }

        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
        queryProductDetailsParams.setProductList(productList)

        // The query runs on the IO dispatcher. The raw productDetailsList is returned without any
        // response-code check, so a failed query shows up as null or as a missing entry.
        return withContext(Dispatchers.IO) {
            val productDetailsResult =
                getBillingClient().queryProductDetails(queryProductDetailsParams.build())
            productDetailsResult.productDetailsList
        }
    }

    suspend fun querySubsProductDetails(productId: String): ProductDetails? {
        val productList = mutableListOf<QueryProductDetailsParams.Product>()
        val product =
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        productList.add(product)

        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
        queryProductDetailsParams.setProductList(productList)

        return withContext(Dispatchers.IO) {
            val productDetailsResult =
                getBillingClient().queryProductDetails(queryProductDetailsParams.build())
            // Picks the entry whose id matches the request, and yields null if the list is null or
            // no entry matches.
            productDetailsResult.productDetailsList?.firstOrNull { it.productId == productId }
        }
    }

    /**
     * Returns only the response code from launching the flow. The purchase itself is reported
     * later through onPurchasesUpdated and the registered purchase listeners.
     */
    fun launchPurchaseFlow(activity: Activity, detail: ProductDetails): Int {
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(detail)
                .build()
        )

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()

        val responseCode = getBillingClient().launchBillingFlow(activity, billingFlowParams)
        return responseCode.responseCode
    }

    suspend fun acknowledgePurchase(
        purchase: Purchase,
        acknowledgePurchaseResponseListener: AcknowledgePurchaseResponseListener
    ) {
        // Pending purchases and purchases already acknowledged are skipped, and in that case the
        // listener is never invoked.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
            val acknowledgePurchaseParams: AcknowledgePurchaseParams.Builder =
                AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
            withContext(Dispatchers.IO) {
                // This acknowledgePurchase is the callback-based call, so withContext returns once
                // the request is issued. The result reaches acknowledgePurchaseResponseListener
                // later.
                getBillingClient().acknowledgePurchase(
                    acknowledgePurchaseParams.build(),
                    acknowledgePurchaseResponseListener
                )
            }
        }
    }

    /**
     * Like launchPurchaseFlow, but it attaches the chosen subscription offer's token, which
     * selects the base plan or offer being bought.
     */
    fun launchPurchaseFlowWithOffer(
        activity: Activity,
        detail: ProductDetails,
        sku: ProductDetails.SubscriptionOfferDetails
    ): Int {
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(detail)
                .setOfferToken(sku.offerToken)
                .build()
        )

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()

        val responseCode = getBillingClient().launchBillingFlow(activity, billingFlowParams)
        return responseCode.responseCode
    }

    /**
     * Consumes by token with no state check, unlike acknowledgePurchase. A consumed one-time
     * product can then be bought again.
     */
    suspend fun consumePurchase(purchase: Purchase): ConsumeResult {
        val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        return withContext(Dispatchers.IO) { getBillingClient().consumePurchase(consumeParams) }
    }
}
