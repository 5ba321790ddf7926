/*
 * Runs a subscription paywall on Play Billing through ArtPayClient. On start it registers a
 * purchase listener, acknowledges any subscription purchases still unacknowledged, loads the
 * offers of the "artface1.0" product and shows their prices on two selectable cards. Continue
 * hands the offer in skuSelected to the billing flow. Results come back through
 * onPurchasesUpdated, are acknowledged and then handled by handlePurchaseResult, which marks the
 * user VIP, reports quota and closes. purchaseData and skuSelected must be filled by
 * getSubscriptSkus before toPay can buy anything.
 */
package cylador.galberio.galberio.art_pay

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.PurchasesUpdatedListener
import com.galberio.module_framework.base.activity.BaseVmVbActivity
import com.galberio.module_framework.base.activity.viewmodel.BaseViewModel
import com.galberio.module_framework.ext.getStringOrEmpty
import com.galberio.module_framework.ext.isNotEmpty
import com.galberio.module_framework.util.DeviceIdHelper
import com.galberio.module_framework.util.LinkNavigator
import dj.VipManager
import java.lang.ref.SoftReference
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import cylador.faceapp.galberio.R
import cylador.faceapp.galberio.databinding.ArtActivityPaymentLayoutBinding
import cylador.galberio.art_net.model.ArtAddQuotaRequest
import cylador.galberio.art_net.model.ArtPaymentClose
import analytics.AnalyticsTracker
import org.greenrobot.eventbus.EventBus

class ArtPaymentActivity : BaseVmVbActivity<BaseViewModel, ArtActivityPaymentLayoutBinding>() {
    /**
     * Set only by getSubscriptSkus; toPay refuses to buy while it is null.
     */
    private var purchaseData: ProductDetails? = null
    /**
     * Holds the offer with base plan "artface-weekly01"; it feeds the second card, paySku2.
     */
    private var yearlySku: ProductDetails.SubscriptionOfferDetails? = null
    /**
     * Holds the offer with base plan "artface-yearly01"; it feeds the first card, paySku1, and is
     * the default selection.
     */
    private var weeklySku: ProductDetails.SubscriptionOfferDetails? = null
    /**
     * The offer passed to the billing flow, and the plan id used for analytics and for
     * firstRecharge after a purchase.
     */
    private var skuSelected: ProductDetails.SubscriptionOfferDetails? = null
    /**
     * Set on a successful purchase so that a later error code for the same flow shows no failure
     * toast.
     */
    private var isPayResultReturned: Boolean = false
    private val finalSkuList = arrayListOf<ProductDetails.SubscriptionOfferDetails>()
    val fromSource by lazy {
        intent.getStringExtra("from")
    }
    /**
     * The same wrapper instance is passed to both add and remove, so onDestroy unregisters exactly
     * what initView registered.
     */
    private val purchasesUpdateListener = SoftReference(PurchasesUpdatedListener { billingResult, purchases: List<Purchase>? ->
        onPurchasesUpdated(billingResult, purchases)
    })

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding.player.also {
            it.playRaw(R.raw.art_subscription_inner)
        }

        // Acknowledges subscriptions bought earlier but never acknowledged; the result code of
        // each acknowledgement is read and ignored.
        lifecycleScope.launch {
            val restoreResponse = ArtPayClient.instance.querySubsPurchases()

            if (restoreResponse.billingResult.responseCode == 0 && restoreResponse.purchasesList
                    .isNotEmpty
            ) {
                for (purchase in restoreResponse.purchasesList) {
                    if (!purchase.isAcknowledged) {
                        ArtPayClient.instance.acknowledgePurchase(purchase) {
                            it.responseCode
                        }
                    }
                }
            }
        }

        // Registered before any purchase can start, so results from toPay always reach
        // onPurchasesUpdated.
        ArtPayClient.instance.addPurchasesUpdatedListener(purchasesUpdateListener)

        getSubscriptSkus()

        // Shows placeholder prices until getSubscriptSkus fills them; the first card starts
        // selected to match its default skuSelected.
        viewBinding.paySku1.also {
            it.setSelect(true)
            it.price1Str = "--/${getStringOrEmpty(R.string.str_year)}"
        }
        viewBinding.paySku2.also {
            it.setSelect(false)
            it.price1Str = "--/${getStringOrEmpty(R.string.str_week)}"
        }
        // Each clickable view is disabled for 500 ms after a tap so rapid double taps can't run
        // the action twice.
        viewBinding.paySku1.setOnClickListener {
            it.setClickable(false)
            // A tap on the card that is already selected changes nothing; otherwise both cards
            // flip, so exactly one stays selected.
            if (!viewBinding.paySku1.isSelect) {
                viewBinding.paySku1.setSelect(!viewBinding.paySku1.isSelect)
                viewBinding.paySku2.setSelect(!viewBinding.paySku2.isSelect)
                skuSelected = weeklySku
            }
            viewBinding.paySku1.postDelayed({
                it.setClickable(true)
            }, 500)
        }
        viewBinding.paySku2.setOnClickListener {
            it.setClickable(false)
            if (!viewBinding.paySku2.isSelect) {
                viewBinding.paySku1.setSelect(!viewBinding.paySku1.isSelect)
                viewBinding.paySku2.setSelect(!viewBinding.paySku2.isSelect)
                skuSelected = yearlySku
            }
            viewBinding.paySku2.postDelayed({
                it.setClickable(true)
            }, 500)
        }
        viewBinding.close.setOnClickListener {
            it.setClickable(false)
            // finish only schedules destruction, so the event below is still logged.
            finish()
            AnalyticsTracker.logEvent("subscription2_close_click")
            viewBinding.close.postDelayed({
                it.setClickable(true)
            }, 500)
        }
        viewBinding.payContinue.setOnClickListener {
            it.setClickable(false)
            // The analytics period is read right after toPay launches its coroutine, so it
            // reflects the selection at tap time.
            toPay()
            AnalyticsTracker.logEvent(
                "subscription2_continue_click",
                "subscription_period" to (skuSelected?.basePlanId.orEmpty())
            )
            viewBinding.payContinue.postDelayed({
                it.setClickable(true)
            }, 500)
        }
        viewBinding.restore.setOnClickListener {
            it.setClickable(false)
            restoreSubscript()
            it.postDelayed({
                it.setClickable(true)
            }, 500)
        }
        viewBinding.termOfUser.setOnClickListener {
            it.setClickable(false)
            LinkNavigator.INSTANCE.openTermsOfUse(this)
            it.postDelayed({
                it.setClickable(true)
            }, 500)
        }
        viewBinding.PrivacyPolicy.setOnClickListener {
            it.setClickable(false)
            LinkNavigator.INSTANCE.openPrivacyPolicy(this)
            it.postDelayed({
                it.setClickable(true)
            }, 500)
        }

        AnalyticsTracker.logEvent("subscription2_page_viewed")
    }

    override fun initListeners() {
    }

    /**
     * Loads the offers, picks the two known base plans and writes their prices into the cards; it
     * is also called again by restoreSubscript after a reconnect.
     */
    private fun getSubscriptSkus() {
        Log.e("PAY", ArtPayClient.instance.connectionState.toString())
        lifecycleScope.launch {
            showLoading(cancelable = true)
            // runCatching swallows any query failure, so loading is always dismissed and an empty
            // list leads to the error toast.
            runCatching {
                purchaseData = ArtPayClient.instance.querySubsProductDetails("artface1.0")
                purchaseData?.subscriptionOfferDetails?.also {
                    finalSkuList.addAll(it)
                }
            }
            dismissLoading()
            if (finalSkuList.isNullOrEmpty()) {
                showToast(R.string.str_get_description_fail)
            } else {
                // No match leaves the field null; its card keeps the placeholder price and toPay
                // will refuse while skuSelected is null.
                weeklySku = finalSkuList.firstOrNull {
                    it.basePlanId == "artface-yearly01"
                }
                skuSelected = weeklySku

                yearlySku = finalSkuList.firstOrNull {
                    it.basePlanId == "artface-weekly01"
                }

                weeklySku?.also {
                    val pricingPhase = it.pricingPhases.pricingPhaseList.first()
                    viewBinding.paySku1.price1Str = "${pricingPhase.formattedPrice}/${getStringOrEmpty(R.string.str_year)}"
                    // Divides the yearly price by 52 for a per-week figure, e.g. 51990000 micros
                    // gives 51.99 / 52 = 0.99980…, rounded half-even to 1.00.
                    val sw = BigDecimal(pricingPhase.priceAmountMicros / 52.0 / 1000000.0).setScale(
                        2,
                        RoundingMode.HALF_EVEN
                    )
                    // Maps currency codes to symbols for the per-week price.
                    val jsoncurrency =
                        JSONObject("{\n\t\"USD\": \"$\",\n\t\"GBP\": \"£\",\n\t\"EUR\": \"€\",\n\t\"AUD\": \"A$\",\n\t\"CAD\": \"C$\",\n\t\"AED\": \"د.إ\",\n\t\"SAR\": \"ر.س\",\n\t\"SEK\": \"kr\",\n\t\"NOK\": \"kr\",\n\t\"DKK\": \"kr\",\n\t\"NZD\": \"NZ$\",\n\t\"PHP\": \"₱\",\n\t\"JPY\": \"¥\",\n\t\"KRW\": \"₩\",\n\t\"TWD\": \"NT$\",\n\t\"HKD\": \"HK$\",\n\t\"VND\": \"₫\",\n\t\"THB\": \"฿\",\n\t\"BRL\": \"R$\",\n\t\"IDR\": \"Rp\",\n\t\"SGD\": \"S$\",\n\t\"MYR\": \"RM\",\n\t\"MXN\": \"Mex$\",\n\t\"INR\": \"₹\",\n\t\"RUB\": \"₽\"\n}")
                    // An unlisted code makes get throw, so the raw currency code is prefixed
                    // instead, e.g. "CHF1.00".
                    val price = try {
                        jsoncurrency.get(pricingPhase.priceCurrencyCode) as String + sw
                    } catch (e: Throwable) {
                        pricingPhase.priceCurrencyCode + sw
                    }
                    viewBinding.paySku1.price2Str = "${price}/${getStringOrEmpty(R.string.str_week)}"
                }

                yearlySku?.also {
                    val pricingPhase = it.pricingPhases.pricingPhaseList.first()
                    // Only the first pricing phase is used, so an offer whose first phase is a
                    // trial or intro price shows that price.
                    viewBinding.paySku2.price1Str = "${pricingPhase.formattedPrice}/${getStringOrEmpty(R.string.str_week)}"
                }
            }
        }
    }

    /**
     * The callback from the billing client; each returned purchase is acknowledged first and only
     * the acknowledgement result decides success or failure.
     */
    private fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?,
    ) {
        lifecycleScope.launch {
            if (purchases == null) {
                return@launch
            }

            // We must acknowledge all purchases.
            for (purchase in purchases) {
                ArtPayClient.instance.acknowledgePurchase(purchase) {
                    handlePurchaseResult(it, purchase)
                }
            }
        }
    }

    /**
     * Codes not listed in the branches below are ignored without a toast or an event.
     */
    private fun handlePurchaseResult(
        billingResult: BillingResult,
        purchase: Purchase,
    ) {
        when (billingResult.responseCode) {
            // OK
            0 -> {
                isPayResultReturned = true
                VipManager.setIsVip(true)
                // The toast, quota report and finish run in order inside one coroutine, so
                // firstRecharge completes before the activity closes.
                lifecycleScope.launch {
                    showToast(R.string.str_buy_success)
                    firstRecharge(skuSelected?.basePlanId, purchase.purchaseToken)
                    finish()
                    AnalyticsTracker.logEvent(
                        "subscription2_completed_success",
                        "subscription_period" to (skuSelected?.basePlanId.orEmpty())
                    )
                }

            }
            // service disconnected, service unavailable, network error
            -1, 2, 12 -> {
                lifecycleScope.launch {
                    showToast(R.string.str_net_error)
                }
            }
            // error, developer error
            6, 5 -> {
                // Once a purchase has succeeded, later errors are not reported as failures.
                if (isPayResultReturned) {
                    return
                }
                lifecycleScope.launch {
                    showToast(R.string.str_buy_fail)
                }
                AnalyticsTracker.logEvent(
                    "subscription2_completed_failed",
                    "subscription_period" to (skuSelected?.basePlanId.orEmpty())
                )
            }
        }
    }

    /**
     * Reports a restore as successful if any returned subscription purchase is acknowledged; a
     * failed query, an empty list or none acknowledged shows the no-subscription toast.
     */
    private fun querySubsPurchases(restoreSuccess: () -> Unit) {
        lifecycleScope.launch {
            showLoading(cancelable = true)

            val restoreResponse = ArtPayClient.instance.querySubsPurchases()
            var result = false
            if (restoreResponse.billingResult.responseCode == 0 && restoreResponse.purchasesList
                    .isNotEmpty
            ) {
                // The result is ORed across all purchases, so a single acknowledged one is enough.
                restoreResponse.purchasesList.forEach {
                    result = result || it.isAcknowledged
                }
            }

            if (result) {
                restoreSuccess()
            } else {
                showToast(R.string.str_no_subscription)
            }
            // Runs after restoreSuccess, which may already have called finish.
            dismissLoading()
        }
    }

    private fun restoreSubscript() {
        lifecycleScope.launch {
            // 2: billing client connected
            if (ArtPayClient.instance.connectionState != 2) {
                showLoading(cancelable = true)
                ArtPayClient.instance.startConnection {
                    lifecycleScope.launch(Dispatchers.Main) {
                        if (it == 0) {
                            getSubscriptSkus()
                        } else {
                            showToast(R.string.str_get_description_fail)
                        }
                        dismissLoading()
                    }
                }
            } else {
                // The callback marks the user VIP and closes the page; it runs only when an
                // acknowledged purchase was found.
                querySubsPurchases {
                    showToast(R.string.str_buy_success)
                    VipManager.setIsVip(true)
                    showToast(R.string.restore)
                    finish()
                }
            }
        }
    }

    /**
     * Starts a purchase of the selected offer, unless it is the "artface-weekly01" plan and an
     * active purchase already exists.
     */
    fun toPay() {
        lifecycleScope.launch {
            if (purchaseData == null || skuSelected == null) {
                showToast(R.string.str_get_description_fail)
                return@launch
            }
            if (skuSelected?.basePlanId == yearlySku?.basePlanId) {
                val restoreResponse = ArtPayClient.instance.querySubsPurchases()
                if (restoreResponse.billingResult.responseCode == 0 && restoreResponse.purchasesList
                        .isNotEmpty
                ) {
                    restoreResponse.purchasesList.forEach {
                        // Purchase state 1 is PURCHASED; pending or unacknowledged purchases don't
                        // set VIP here.
                        if (it.purchaseState == 1 && it.isAcknowledged) {
                            VipManager.setIsVip(true)
                        }
                    }

                    // Also true if VIP was set elsewhere before this check, and then no purchase
                    // flow starts.
                    if (VipManager.isVip()) {
                        showToast(R.string.str_you_are_already_pro_user)
                        return@launch
                    }
                }

            }
            // Both non-null assertions rely on the null check at the top of this coroutine.
            ArtPayClient.instance.launchPurchaseFlowWithOffer(
                this@ArtPaymentActivity,
                purchaseData!!,
                skuSelected!!
            )
        }
    }

    /**
     * Reports quota for a purchase; a null or empty productId returns before any loading is shown.
     */
    suspend fun firstRecharge(productId: String?, purchaseToken: String?, quotaId: Int? = null) {
        if (productId.isNullOrEmpty()) return
        showLoading(cancelable = true)
        try {
            val request = ArtAddQuotaRequest()
            request.userId = DeviceIdHelper.getDeviceId()
            // Only "artface-yearly01" gets 1000 and operation type 2; every other plan id gets 200
            // and 3.
            request.quota = if (productId == "artface-yearly01") 1000 else 200
            request.operationType = if (productId == "artface-yearly01") 2 else 3
            request.productId = productId
            request.purchaseToken = purchaseToken
            request.quotaId = quotaId
            ArtAddQuotaUtil.addQuotaV2(
                request
            )
        } catch (_: Throwable) {
        }
        dismissLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        // ArtPaymentClose is posted only when the activity was opened with the "from" extra set to
        // "upload"; fromSource is null when the extra is absent.
        if (fromSource == "upload") {
            EventBus.getDefault().post(ArtPaymentClose())
        }
        // Unregistering here stops purchase results from calling into this destroyed activity.
        ArtPayClient.instance.removePurchasesUpdatedListener(purchasesUpdateListener)
    }
}
