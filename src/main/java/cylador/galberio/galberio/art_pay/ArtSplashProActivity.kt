/*
 * A subscription paywall that loads one weekly offer through ArtPayClient, shows its first-phase
 * price, and lets the user subscribe, restore, or leave to ArtMainActivity. A purchase listener
 * registered in initView and removed in onDestroy receives billing updates. Purchased items are
 * acknowledged, and a successful acknowledgement marks the user VIP, requests added quota, then
 * opens the main screen. productDetails and selectedProduct are filled asynchronously by
 * loadSubscriptSkus and must both be set before the purchase flow can start. Every exit path goes
 * through openMainActivity, which finishes this activity.
 */
package cylador.galberio.galberio.art_pay

import analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.galberio.module_framework.base.activity.BaseVmDbActivity
import com.galberio.module_framework.base.activity.viewmodel.BaseViewModel
import com.galberio.module_framework.ext.getStringOrEmpty
import com.galberio.module_framework.util.DeviceIdHelper
import com.galberio.module_framework.util.IntentUtils
import com.galberio.module_framework.util.LinkNavigator
import java.lang.ref.SoftReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import cylador.faceapp.galberio.R
import cylador.faceapp.galberio.databinding.ArtActivitySplashProGuideLayoutBinding
import cylador.galberio.art_net.model.ArtAddQuotaRequest
import cylador.galberio.galberio.ArtMainActivity
import dj.VipManager

class ArtSplashProActivity : 
	BaseVmDbActivity<BaseViewModel, ArtActivitySplashProGuideLayoutBinding>() {

	/**
	 * The offer whose basePlanId is the weekly plan; stays null until loading finishes, or for
	 * good if no offer matches.
	 */
	private var selectedProduct: ProductDetails.SubscriptionOfferDetails? = null
	private var productDetails: ProductDetails? = null
	/**
	 * Every offer of the loaded product is appended here, and selectedProduct is picked from this
	 * list.
	 */
	private val subscriptSkus: ArrayList<ProductDetails.SubscriptionOfferDetails> = arrayListOf()
	/**
	 * The same SoftReference instance goes to both add and remove, so onDestroy removes exactly
	 * what initView registered.
	 */
	private val purchasesListener: SoftReference<PurchasesUpdatedListener> = SoftReference(PurchasesUpdatedListener { billingResult, list ->
            onPurchasesUpdated(billingResult, list)
    })

	override fun initView(savedInstanceState: Bundle?) {
		// Registered before any purchase can start, so results of the purchase flow reach
		// onPurchasesUpdated.
		ArtPayClient.addPurchasesUpdatedListener(purchasesListener)
		loadSubscriptSkus()
		// post queues playback on the view's message queue instead of running it inside initView.
		dataBinding.player.post {
			dataBinding.player.playRaw(R.raw.art_subscription)
		}
		// each button ignores further taps for 500 ms after a click
		val close: View = dataBinding.close
		close.setOnClickListener {
			close.isClickable = false
			openMainActivity()
			AnalyticsTracker.logEvent("subscription1_close_click")
			close.postDelayed({ close.isClickable = true }, 500L)
		}
		val restore: View = dataBinding.restore
		restore.setOnClickListener {
			restore.isClickable = false
			restorePurchases()
			restore.postDelayed({ restore.isClickable = true }, 500L)
		}
		val subscribeBtn: View = dataBinding.subscribeBtn
		subscribeBtn.setOnClickListener {
			subscribeBtn.isClickable = false
			lifecycleScope.launch {
				// Until both fields are loaded, a tap only (re)loads the offer, connecting the
				// billing client first if needed; the user must tap again to buy.
				if (productDetails == null || selectedProduct == null) {
					// 2: billing client connected
					if (ArtPayClient.getConnectionState() == 2) {
						loadSubscriptSkus()
					} else {
						showLoading(cancelable = true)
						ArtPayClient.startConnection { code ->
							lifecycleScope.launch(Dispatchers.Main) {
								if (code == 0) {
									loadSubscriptSkus()
								} else {
									showToast(R.string.str_get_description_fail)
								}
								dismissLoading()
							}
						}
					}
					return@launch
				}
				// Existing subscriptions are checked first: only purchased (state 1) and
				// acknowledged items set VIP, and a VIP user is sent to the main screen instead of
				// the purchase flow.
				val purchases = ArtPayClient.querySubsPurchases()
				if (purchases.billingResult.responseCode == 0) {
					if (purchases.purchasesList.isNotEmpty()) {
						purchases.purchasesList.forEach {
							if (it.purchaseState == 1) {
								if (it.isAcknowledged) {
									VipManager.setIsVip(true)
								}
							}
						}
						if (VipManager.isVip()) {
							showToast(R.string.str_you_are_already_pro_user)
							openMainActivity()
							return@launch
						}
					}
				}
				// The non-null assertions rely on the guard above having returned when either
				// field was null.
				ArtPayClient.launchPurchaseFlowWithOffer(this@ArtSplashProActivity,
					productDetails!!, selectedProduct!!)
			}
			AnalyticsTracker.logEvent(
				"subscription1_continue_click",
				Pair("subscription_period", "artface-week-open")
			)
			// The 500 ms re-enable timer starts when the click is handled, not when the coroutine
			// finishes.
			subscribeBtn.postDelayed({ subscribeBtn.isClickable = true }, 500L)
		}
		val termOfUser: View = dataBinding.termOfUser
		termOfUser.setOnClickListener {
			termOfUser.isClickable = false
			LinkNavigator.INSTANCE.openTermsOfUse(this@ArtSplashProActivity)
			termOfUser.postDelayed({ termOfUser.isClickable = true }, 500L)
		}
		val privacyPolicy: View = dataBinding.PrivacyPolicy
		privacyPolicy.setOnClickListener {
			privacyPolicy.isClickable = false
			LinkNavigator.INSTANCE.openPrivacyPolicy(this@ArtSplashProActivity)
			privacyPolicy.postDelayed({ privacyPolicy.isClickable = true }, 500L)
		}
		AnalyticsTracker.logEvent("subscription1_page_viewed")
	}

	override fun initListeners() {
	}

	override fun onBackPressed() {
		super.onBackPressed()
		openMainActivity()
	}

	override fun onDestroy() {
		super.onDestroy()
		// Without this removal, ArtPayClient would keep calling back into a destroyed activity.
		ArtPayClient.removePurchasesUpdatedListener(purchasesListener)
	}

	private fun loadSubscriptSkus() {
		lifecycleScope.launch {
			showLoading(cancelable = true)
			// A null result leaves selectedProduct null, which leads to the failure toast and
			// leaving the screen.
			productDetails = ArtPayClient.querySubsProductDetails("artface_open_week")
			productDetails?.subscriptionOfferDetails?.let { list ->
				for (item in list) {
					subscriptSkus.add(item)
				}
			}
			// For example, with offers whose basePlanIds are some other plan and
			// "artface-week-open", the second one is selected.
			selectedProduct = subscriptSkus.firstOrNull { it.basePlanId == "artface-week-open" }
			if (selectedProduct == null) {
				showToast(R.string.str_get_description_fail)
				openMainActivity()
			}
			selectedProduct?.let { offer ->
				if (offer.pricingPhases.pricingPhaseList.isNotEmpty()) {
					val pricingPhase = offer.pricingPhases.pricingPhaseList.first()
					// Joins the first pricing phase's formatted price, a slash and the str_week
					// text, so a price of "4.99" becomes "4.99/" followed by that text.
					dataBinding.subscribePrice.text = pricingPhase.formattedPrice + "/" + getStringOrEmpty(R.string.str_week)
				}
			}
			dismissLoading()
		}
	}

	private fun openMainActivity() {
		// runCatching lets finish() run even when starting the main activity throws.
		lifecycleScope.launch(Dispatchers.Main) {
			runCatching {
				startActivity(IntentUtils.putExtras(Intent(this@ArtSplashProActivity, ArtMainActivity::class.java)))
			}
			finish()
		}
	}

	private fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
		// 7: item already owned
		if (billingResult.responseCode == 7) {
			openMainActivity()
			return
		}
		// Only purchased (state 1) items are acknowledged, so pending ones are ignored, and each
		// acknowledgement reports to onPurchaseResult on its own.
		lifecycleScope.launch {
			list?.forEach { purchase ->
				if (purchase.purchaseState == 1) {
					ArtPayClient.acknowledgePurchase(purchase) { billingResult ->
						onPurchaseResult(billingResult, purchase.purchaseToken)
					}
				}
			}
		}
	}

	private fun onPurchaseResult(billingResult: BillingResult, purchaseToken: String) {
		// Inside the coroutine, openMainActivity runs only after addArtQuota has returned, so this
		// screen stays until the quota request ends.
		if (billingResult.responseCode == 0) {
			showToast(R.string.str_buy_success)
			VipManager.setIsVip(true)
			lifecycleScope.launch {
				addArtQuota("artface-week-open", purchaseToken)
				openMainActivity()
			}
			AnalyticsTracker.logEvent(
				"subscription1_completed_success",
				Pair("subscription_period", "artface-week-open")
			)
		} else if (billingResult.responseCode != 7) {
			// -1, 2, 12: service disconnected, service unavailable, network error
			if (billingResult.responseCode == -1 ||
				billingResult.responseCode == 2 ||
				billingResult.responseCode == 12) {
				// Code 7, and any code not listed in these branches, gives no toast and logs no
				// failure event.
				lifecycleScope.launch {
					showToast(R.string.str_net_error)
				}
				AnalyticsTracker.logEvent(
					"subscription1_completed_failed",
					Pair("subscription_period", "artface-week-open")
				)
			} else if (billingResult.responseCode == 6 ||
				billingResult.responseCode == 5) {
				lifecycleScope.launch {
					showToast(R.string.str_buy_fail)
				}
				AnalyticsTracker.logEvent(
					"subscription1_completed_failed",
					Pair("subscription_period", "artface-week-open")
				)
			}
		}
	}

	private fun restorePurchases() {
		lifecycleScope.launch {
			// When disconnected, a successful connection reloads the offer rather than querying
			// purchases, so the restore result comes only from a later tap.
			if (ArtPayClient.getConnectionState() != 2) {
				showLoading(cancelable = true)
				ArtPayClient.startConnection { responseCode ->
					lifecycleScope.launch(Dispatchers.Main) {
						if (responseCode == 0) {
							loadSubscriptSkus()
						} else {
							showToast(R.string.str_get_description_fail)
						}
					}
				}
			} else {
				// The block runs only when querySubsPurchases finds a purchased and acknowledged
				// subscription.
				querySubsPurchases {
					showToast(R.string.str_buy_success)
					VipManager.setIsVip(true)
					openMainActivity()
				}
			}
		}
	}

	private fun querySubsPurchases(block: () -> Unit) {
		lifecycleScope.launch {
			showLoading(cancelable = true)
			val purchases = ArtPayClient.querySubsPurchases()
			var isSubs = false
			if (purchases.billingResult.responseCode == 0 && purchases.purchasesList.isNotEmpty()) {
				for (purchase in purchases.purchasesList) {
					// OR-accumulates across purchases: for [pending, purchased and acknowledged]
					// the result is true.
					isSubs = isSubs || (purchase.purchaseState == 1 && purchase.isAcknowledged)
				}
			}
			if (isSubs) {
				block.invoke()
			} else {
				showToast(R.string.str_no_subscription)
			}
			dismissLoading()
		}
	}

	private suspend fun addArtQuota(productId: String?, purchaseToken: String?) {
		// A null or empty id returns before any loading indicator is shown.
		if (productId.isNullOrEmpty()) return
		showLoading(cancelable = true)
		// runCatching swallows request failures, so dismissLoading always runs and the caller
		// still opens the main screen.
		runCatching {
			ArtAddQuotaUtil.addQuotaV2(ArtAddQuotaRequest().apply {
				// Only "artface-yearly01" gets 1000 quota and type 2; any other id, including the
				// weekly one passed from onPurchaseResult, gets 200 and type 3.
				quota = if (productId == "artface-yearly01") 1000 else 200
				userId = DeviceIdHelper.getDeviceId()
				operationType = if (productId == "artface-yearly01") 2 else 3 // 2 is yearly else weekly
				this.productId = productId
				this.purchaseToken = purchaseToken
			})
		}
		dismissLoading()
	}
}
