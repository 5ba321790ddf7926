package cylador.galberio.galberio.art_pay

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.galberio.module_framework.ext.getStringOrEmpty
import com.galberio.module_framework.ext.view.onSafeClickListener
import com.galberio.module_framework.util.DeviceIdHelper
import com.galberio.module_framework.util.LinkNavigator
import java.lang.ref.SoftReference
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import cylador.faceapp.galberio.R
import cylador.faceapp.galberio.databinding.ArtViewUploadBuyLayoutBinding
import cylador.galberio.art_net.model.ArtAddQuotaRequest
import cylador.galberio.art_net.model.ArtUploadsSku
import ui.base.ViewBindingVmFragment

/**
 * The coin packs inside ArtUploadsRechargeDialog (tag "UploadsRechargeFragment"): the chosen pack
 * is bought on Google Play, consumed, and its coins are then added on the backend.
 */
class ArtUploadsRechargeFragment :
    ViewBindingVmFragment<ArtUploadRechargeViewModel, ArtViewUploadBuyLayoutBinding>() {

    private var onClose: (() -> Unit)? = null

    /** Run once the coins of a bought pack have been sent to the backend. */
    var onPaid: (() -> Unit)? = null

    private var selectedSku: ArtUploadsSku? = null

    private val purchasesListener = SoftReference(PurchasesUpdatedListener { billingResult, purchases ->
        onPurchasesUpdated(billingResult, purchases)
    })

    fun bindCloseButton(onClose: () -> Unit) {
        this.onClose = onClose
    }

    override fun initView(savedInstanceState: Bundle?) {
        ArtPayClient.addPurchasesUpdatedListener(purchasesListener)
        getBinding().skuList.layoutManager = GridLayoutManager(requireContext(), 3)
        getBinding().close.onSafeClickListener { onClose?.invoke() }
        getBinding().history.onSafeClickListener {
            runCatching { startActivity(Intent(requireContext(), UploadHistoryActivity::class.java)) }
        }
        getBinding().moreDetail.onSafeClickListener {
            ArtUploadLengthDialog().show(childFragmentManager, ArtUploadLengthDialog::class.java.simpleName)
        }
        getBinding().termOfUser.onSafeClickListener { LinkNavigator.INSTANCE.openTermsOfUse(requireContext()) }
        getBinding().PrivacyPolicy.onSafeClickListener { LinkNavigator.INSTANCE.openPrivacyPolicy(requireContext()) }
        getBinding().Continue.onSafeClickListener { buySelectedSku() }
    }

    override fun initData() {
        getViewModel().skuListLiveData.observe(viewLifecycleOwner) { skus ->
            // UploadsAdapter starts with the third pack selected
            selectedSku = skus.getOrNull(2)
            getBinding().skuList.adapter = UploadsAdapter(skus).apply {
                onSkuSelectedListener = { selectedSku = it }
            }
        }
        getViewModel().quotaCountLiveData.observe(viewLifecycleOwner) {
            getBinding().uploadCount.text = "$it ${getStringOrEmpty(R.string.str_coins)}"
        }
    }

    override fun requestData() {
        getViewModel().queryQuotaConfig()
        getViewModel().queryQuotaCount()
    }

    override fun onDestroy() {
        super.onDestroy()
        ArtPayClient.removePurchasesUpdatedListener(purchasesListener)
    }

    private fun buySelectedSku() {
        // A pack whose Play product could not be loaded cannot be bought.
        val detail = selectedSku?.productDetail
        if (detail == null) {
            showToast(R.string.str_get_description_fail)
            return
        }
        ArtPayClient.launchPurchaseFlow(requireActivity(), detail)
    }

    private fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            if (billingResult.responseCode != BillingClient.BillingResponseCode.USER_CANCELED) {
                showToast(R.string.str_buy_fail)
            }
            return
        }
        val skus = getViewModel().skuListLiveData.value.orEmpty()
        purchases?.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }?.forEach { purchase ->
            // Only purchases of the packs listed here; a subscription is left to its own screen.
            val sku = skus.firstOrNull { purchase.products.contains(it.googleSku) } ?: return@forEach
            // Not tied to this fragment, so closing the dialog does not stop a paid grant.
            MainScope().launch {
                // Consumed first, so the pack can be bought again; coins only for a consumed one.
                val consumed = ArtPayClient.consumePurchase(purchase)
                if (consumed.billingResult.responseCode != BillingClient.BillingResponseCode.OK) return@launch
                ArtAddQuotaUtil.addQuotaV2(ArtAddQuotaRequest().apply {
                    userId = DeviceIdHelper.getDeviceId()
                    quota = sku.quotaCount ?: 0
                    operationType = 1
                    productId = sku.googleSku
                    purchaseToken = purchase.purchaseToken
                })
                if (!isAdded) return@launch
                showToast(R.string.str_buy_success)
                getViewModel().queryQuotaCount()
                onPaid?.invoke()
            }
        }
    }
}
