/*
 * Loads the upload-quota packages and the device's remaining quota for the recharge screen, and
 * publishes them through LiveData. queryQuotaConfig first asks the pay client for one product's
 * details to learn the store's currency code. It then requests the package list from the server in
 * that currency, and uses an embedded JSON list when the server result is empty or unsuccessful.
 * Either list passes through assembleSkuDetail, which attaches the matching store product detail
 * to each entry before posting it to skuListLiveData. queryQuotaCount separately fetches the quota
 * for the current device id.
 */
package cylador.galberio.galberio.art_pay

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galberio.module_framework.base.activity.viewmodel.BaseViewModel
import com.galberio.module_framework.ext.launchRequest
import com.galberio.module_framework.network.ResponseState
import com.galberio.module_framework.util.DeviceIdHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch
import art.api.ArtNetworkClient
import cylador.galberio.art_net.model.ArtMemberQuota
import cylador.galberio.art_net.model.ArtUploadsSku

class ArtUploadRechargeViewModel: BaseViewModel() {
    /**
     * Filled by assembleSkuDetail with each package's googleSku; ids are appended on every call
     * and never cleared.
     */
    val googleSkuIds = arrayListOf<String>()
    val skuListLiveData = MutableLiveData<List<ArtUploadsSku>>()
    val quotaCountLiveData = MutableLiveData<Int>()

    /**
     * Fallback package list, parsed from the embedded JSON on first access only. The same objects
     * are then reused, so a productDetail set in one load stays on them until a later load
     * overwrites it.
     */
    private val cachedSkuList by lazy {
        val gson = Gson()
        gson.fromJson<ArrayList<ArtUploadsSku>>(
            "[{\"appleSku\":\"artface_upload_01\",\"createdAt\":\"2024-08-15T10:46:59.000+0000\",\"currentPrice\":\"HKD 88\",\"discount\":\"100%\",\"googleSku\":\"artface_upload_01\",\"id\":848,\"originalPrice\":\"HKD 88\",\"quotaCount\":200,\"updatedAt\":\"2024-08-15T10:46:59.000+0000\"},{\"appleSku\":\"artface_upload_02\",\"createdAt\":\"2024-08-15T10:46:59.000+0000\",\"currentPrice\":\"HKD 319\",\"discount\":\"80%\",\"googleSku\":\"artface_upload_02\",\"id\":849,\"originalPrice\":\"HKD 400\",\"quotaCount\":1000,\"updatedAt\":\"2024-08-15T10:46:59.000+0000\"},{\"appleSku\":\"artface_upload_03\",\"createdAt\":\"2024-08-15T10:46:59.000+0000\",\"currentPrice\":\"HKD 559\",\"discount\":\"70%\",\"googleSku\":\"artface_upload_03\",\"id\":850,\"originalPrice\":\"HKD 800\",\"quotaCount\":2000,\"updatedAt\":\"2024-08-15T10:46:59.000+0000\"},{\"appleSku\":\"artface_upload_04\",\"createdAt\":\"2024-08-15T10:46:59.000+0000\",\"currentPrice\":\"HKD 959\",\"discount\":\"60%\",\"googleSku\":\"artface_upload_04\",\"id\":851,\"originalPrice\":\"HKD 1,600\",\"quotaCount\":4000,\"updatedAt\":\"2024-08-15T10:46:59.000+0000\"},{\"appleSku\":\"artface_upload_05\",\"createdAt\":\"2024-08-15T10:46:59.000+0000\",\"currentPrice\":\"HKD 1,999\",\"discount\":\"50%\",\"googleSku\":\"artface_upload_05\",\"id\":852,\"originalPrice\":\"HKD 4,000\",\"quotaCount\":10000,\"updatedAt\":\"2024-08-15T10:46:59.000+0000\"},{\"appleSku\":\"artface_upload_06\",\"createdAt\":\"2024-08-15T10:46:59.000+0000\",\"currentPrice\":\"HKD 2,399.99\",\"discount\":\"30%\",\"googleSku\":\"artface_upload_06\",\"id\":853,\"originalPrice\":\"HKD 8,000\",\"quotaCount\":20000,\"updatedAt\":\"2024-08-15T10:46:59.000+0000\"}]",
            object : TypeToken<ArrayList<ArtUploadsSku>>() {}.type
        )
    }


    /**
     * 装配商品详情
     */
    private suspend fun assembleSkuDetail(skus: List<ArtUploadsSku>): List<ArtUploadsSku> {
        // 准备商品id字符串
        skus.forEach {
            // Collects the ids so the whole set can be sent to the store in a single query.
            googleSkuIds.add(it.googleSku)
        }

        // 查询商品详情列表
        val skuDetailList = runCatching {
            // If the query throws, the failure becomes null, and every package below gets a null
            // productDetail.
            ArtPayClient.queryInAppProductDetails(googleSkuIds)
        }.getOrNull()

        // 在skuList中填充productDetail
        skus.forEach {
            // Matches on productId equal to googleSku. A package with no matching store product
            // gets null.
            it.productDetail = skuDetailList?.firstOrNull { detail -> detail.productId == it.googleSku }
        }

        // Returns the same list it received, with its entries changed in place rather than copied.
        return skus
    }


    /**
     * currencyType is used only when the store gives no usable currency code for the probe
     * product.
     */
    fun queryQuotaConfig(currencyType: String = "HKD") {
        viewModelScope.launch {
            // 获取本地商品以便查询到google的原生货币代码
            val skuDetailListTemp =  ArtPayClient
                .queryInAppProductDetails(arrayListOf("artface_upload_06"))
            val queryCurrencyType = if (skuDetailListTemp.isNullOrEmpty()) {
                currencyType
            } else {
                // For example, an empty or null result sends the default "HKD". A detail whose
                // one-time offer has a currency code sends that code instead.
                skuDetailListTemp.first().oneTimePurchaseOfferDetails?.priceCurrencyCode ?: currencyType
            }

            launchRequest<List<ArtUploadsSku>>(
                request = { ArtNetworkClient.getApiService().listQuotaConfigs(queryCurrencyType) },
                onSuccess = {
                    if (it.isSucces && it.data != null) {
                        // assembleSkuDetail suspends, so it runs in its own viewModelScope
                        // coroutine, and the LiveData is set only after the store details return.
                        viewModelScope.launch {
                            if (it.data.isNotEmpty()) {
                                skuListLiveData.value = assembleSkuDetail(it.data)
                            } else {
                                // An empty server list falls back to the embedded packages and
                                // also posts a new ResponseState.
                                skuListLiveData.value = assembleSkuDetail(cachedSkuList)
                                responseState.value = ResponseState<Any>()
                            }
                        }
                    } else {
                        viewModelScope.launch {
                            skuListLiveData.value = assembleSkuDetail(cachedSkuList)
                        }
                        // Posted at once, before the fallback list arrives from the coroutine
                        // launched just above.
                        responseState.value = ResponseState<Any>()
                    }
                },
                showLoading = true,
                showErrorToast = false,
            )
        }
    }

    fun queryQuotaCount() {
        viewModelScope.launch {
            launchRequest<ArtMemberQuota>(
                request = { ArtNetworkClient.getApiService().getQuota(DeviceIdHelper.getDeviceId()) },
                onSuccess = {
                    if (it.isSucces && it.data != null) {
                        // An unsuccessful or empty response leaves the previous quota value
                        // unchanged.
                        quotaCountLiveData.value = it.data.quotaCount
                    }
                }
            )
        }
    }
}
