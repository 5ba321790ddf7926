package cylador.galberio.galberio.art_pay

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.c0_2
import com.android.billingclient.api.q0_2
import com.android.billingclient.api.x0_2
import com.galberio.module_framework.base.activity.BaseVmVbActivity
import com.galberio.module_framework.base.activity.viewmodel.BaseViewModel
import com.galberio.module_framework.ext.getStringOrEmpty
import com.galberio.module_framework.ext.isNotEmptyCollection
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
import ti.AnalyticsTracker

class ArtPaymentActivity : BaseVmVbActivity<BaseViewModel, ArtActivityPaymentLayoutBinding>() {
    private var purchaseData: q0_2? = null
    private var yearlySku: q0_2.e_2? = null
    private var weeklySku: q0_2.e_2? = null
    private var skuSelected: q0_2.e_2? = null
    private var isPayResultReturned: Boolean = false
    private val finalSkuList = arrayListOf<q0_2.e_2>()
    val fromSource by lazy {
        intent.getStringExtra("from")
    }
    private val purchasesUpdateListener = SoftReference(x0_2 { billingResult, purchases: List<Purchase>? ->
        onPurchasesUpdated(billingResult, purchases)
    })

    override fun initView(savedInstanceState: Bundle?) {
        binding.player.also {
            it.playRaw(R.raw.art_subscription_inner)
        }

        lifecycleScope.launch {
            val restoreResponse = ArtPayClient.instance.querySubsPurchases()

            if (restoreResponse.e().b() == 0 && restoreResponse.f()
                    .isNotEmptyCollection()
            ) {
                for (purchase in restoreResponse.f()) {
                    if (!purchase.m()) {
                        ArtPayClient.instance.acknowledgePurchase(purchase) {
                            it.b()
                        }
                    }
                }
            }
        }

        ArtPayClient.instance.addPurchasesUpdatedListener(purchasesUpdateListener)

        getSubscriptSkus()

        binding.paySku1.also {
            it.setSelect(true)
            it.setPrice1Str("--/${getStringOrEmpty(R.string.str_year)}")
        }
        binding.paySku2.also {
            it.setSelect(false)
            it.setPrice1Str("--/${getStringOrEmpty(R.string.str_week)}")
        }
        binding.paySku1.setOnClickListener {
            it.setClickable(false)
            if (!binding.paySku1.isSelect()) {
                binding.paySku1.setSelect(!binding.paySku1.isSelect())
                binding.paySku2.setSelect(!binding.paySku2.isSelect())
                skuSelected = weeklySku
            }
            binding.paySku1.postDelayed({
                it.setClickable(true)
            }, 500)
        }
        binding.paySku2.setOnClickListener {
            it.setClickable(false)
            if (!binding.paySku2.isSelect()) {
                binding.paySku1.setSelect(!binding.paySku1.isSelect())
                binding.paySku2.setSelect(!binding.paySku2.isSelect())
                skuSelected = yearlySku
            }
            binding.paySku2.postDelayed({
                it.setClickable(true)
            }, 500)
        }
        binding.close.setOnClickListener {
            it.setClickable(false)
            finish()
            AnalyticsTracker.instance.logEvent("subscription2_close_click")
            binding.close.postDelayed({
                it.setClickable(true)
            }, 500)
        }
        binding.payContinue.setOnClickListener {
            it.setClickable(false)
            toPay()
            AnalyticsTracker.instance.logEvent(
                "subscription2_continue_click",
                "subscription_period" to (skuSelected?.a().orEmpty())
            )
            binding.payContinue.postDelayed({
                it.setClickable(true)
            }, 500)
        }
        binding.restore.setOnClickListener {
            it.setClickable(false)
            restoreSubscript()
            it.postDelayed({
                it.setClickable(true)
            }, 500)
        }
        binding.termOfUser.setOnClickListener {
            it.setClickable(false)
            LinkNavigator.openTermsOfUse(this)
            it.postDelayed({
                it.setClickable(true)
            }, 500)
        }
        binding.PrivacyPolicy.setOnClickListener {
            it.setClickable(false)
            LinkNavigator.openPrivacyPolicy(this)
            it.postDelayed({
                it.setClickable(true)
            }, 500)
        }

        AnalyticsTracker.instance.logEvent("subscription2_page_viewed")
    }

    override fun initListener() {
    }

    private fun getSubscriptSkus() {
        Log.e("PAY", ArtPayClient.instance.connectionState.toString())
        lifecycleScope.launch {
            showLoading(cancelable = true)
            runCatching {
                purchaseData = ArtPayClient.instance.querySubsProductDetails("artface1.0")
                purchaseData?.f()?.also {
                    finalSkuList.addAll(it)
                }
            }
            dismissLoading()
            if (finalSkuList.isNullOrEmpty()) {
                showToast(R.string.str_get_description_fail)
            } else {
                weeklySku = finalSkuList.firstOrNull {
                    it.a() == "artface-yearly01"
                }
                skuSelected = weeklySku

                yearlySku = finalSkuList.firstOrNull {
                    it.a() == "artface-weekly01"
                }

                weeklySku?.also {
                    val pricingPhase = it.e().a().first()
                    binding.paySku1.setPrice1Str("${pricingPhase.c()}/${getStringOrEmpty(R.string.str_year)}")
                    val sw = BigDecimal(pricingPhase.d() / 52.0 / 1000000.0).setScale(
                        2,
                        RoundingMode.HALF_EVEN
                    )
                    val jsoncurrency =
                        JSONObject("{\n\t\"USD\": \"$\",\n\t\"GBP\": \"£\",\n\t\"EUR\": \"€\",\n\t\"AUD\": \"A$\",\n\t\"CAD\": \"C$\",\n\t\"AED\": \"د.إ\",\n\t\"SAR\": \"ر.س\",\n\t\"SEK\": \"kr\",\n\t\"NOK\": \"kr\",\n\t\"DKK\": \"kr\",\n\t\"NZD\": \"NZ$\",\n\t\"PHP\": \"₱\",\n\t\"JPY\": \"¥\",\n\t\"KRW\": \"₩\",\n\t\"TWD\": \"NT$\",\n\t\"HKD\": \"HK$\",\n\t\"VND\": \"₫\",\n\t\"THB\": \"฿\",\n\t\"BRL\": \"R$\",\n\t\"IDR\": \"Rp\",\n\t\"SGD\": \"S$\",\n\t\"MYR\": \"RM\",\n\t\"MXN\": \"Mex$\",\n\t\"INR\": \"₹\",\n\t\"RUB\": \"₽\"\n}")
                    val price = try {
                        jsoncurrency.get(pricingPhase.e()) as String + sw
                    } catch (e: Throwable) {
                        pricingPhase.e() + sw
                    }
                    binding.paySku1.setPrice2Str("${price}/${getStringOrEmpty(R.string.str_week)}")
                }

                yearlySku?.also {
                    val pricingPhase = it.e().a().first()
                    binding.paySku2.setPrice1Str("${pricingPhase.c()}/${getStringOrEmpty(R.string.str_week)}")
                }
            }
        }
    }

    private fun onPurchasesUpdated(
        billingResult: c0_2,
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

    private fun handlePurchaseResult(
        billingResult: c0_2,
        purchase: Purchase,
    ) {
        when (billingResult.b()) {
            // OK
            0 -> {
                isPayResultReturned = true
                VipManager.setIsVip(true)
                lifecycleScope.launch {
                    showToast(R.string.str_buy_success)
                    firstRecharge(skuSelected?.a(), purchase.i())
                    finish()
                    AnalyticsTracker.instance.logEvent(
                        "subscription2_completed_success",
                        "subscription_period" to (skuSelected?.a().orEmpty())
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
                if (isPayResultReturned) {
                    return
                }
                lifecycleScope.launch {
                    showToast(R.string.str_buy_fail)
                }
                AnalyticsTracker.instance.logEvent(
                    "subscription2_completed_failed",
                    "subscription_period" to (skuSelected?.a().orEmpty())
                )
            }
        }
    }

    private fun querySubsPurchases(restoreSuccess: () -> Unit) {
        lifecycleScope.launch {
            showLoading(cancelable = true)

            val restoreResponse = ArtPayClient.instance.querySubsPurchases()
            var result = false
            if (restoreResponse.e().b() == 0 && restoreResponse.f()
                    .isNotEmptyCollection()
            ) {
                restoreResponse.f().forEach {
                    result = result || it.m()
                }
            }

            if (result) {
                restoreSuccess()
            } else {
                showToast(R.string.str_no_subscription)
            }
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
                querySubsPurchases {
                    showToast(R.string.str_buy_success)
                    VipManager.setIsVip(true)
                    showToast(R.string.restore)
                    finish()
                }
            }
        }
    }

    fun toPay() {
        lifecycleScope.launch {
            if (purchaseData == null || skuSelected == null) {
                showToast(R.string.str_get_description_fail)
                return@launch
            }
            if (skuSelected?.a() == yearlySku?.a()) {
                val restoreResponse = ArtPayClient.instance.querySubsPurchases()
                if (restoreResponse.e().b() == 0 && restoreResponse.f()
                        .isNotEmptyCollection()
                ) {
                    restoreResponse.f().forEach {
                        if (it.g() == 1 && it.m()) {
                            VipManager.setIsVip(true)
                        }
                    }

                    if (VipManager.isVip) {
                        showToast(R.string.str_you_are_already_pro_user)
                        return@launch
                    }
                }

            }
            ArtPayClient.instance.launchPurchaseFlowWithOffer(
                this@ArtPaymentActivity,
                purchaseData!!,
                skuSelected!!
            )
        }
    }

    suspend fun firstRecharge(productId: String?, purchaseToken: String?, quotaId: Int? = null) {
        if (productId.isNullOrEmpty()) return
        showLoading(cancelable = true)
        try {
            val request = ArtAddQuotaRequest()
            request.userId = DeviceIdHelper.instance.deviceId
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
        if (fromSource == "upload") {
            hi.c_2.f().q(ArtPaymentClose())
        }
        ArtPayClient.instance.removePurchasesUpdatedListener(purchasesUpdateListener)
    }
}
