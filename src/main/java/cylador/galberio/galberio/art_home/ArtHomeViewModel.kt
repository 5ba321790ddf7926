/*
 * Fetches the region list, picks a region id from the device language tag, then fetches that
 * region's templates into templateList. getRegionList is the only public entry, and
 * getTemplateList runs only from its success callback, so templates always follow regions. Each
 * failed step posts an empty ResponseState to responseState and leaves templateList unchanged.
 */
package cylador.galberio.galberio.art_home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import art.api.ArtNetworkClient
import com.galberio.module_framework.base.activity.viewmodel.BaseViewModel
import com.galberio.module_framework.ext.launchRequest
import com.galberio.module_framework.network.ResponseState
import com.galberio.module_framework.util.LocaleHelper
import kotlinx.coroutines.launch
import cylador.galberio.art_net.model.ArtRegionModel
import cylador.galberio.art_net.model.ArtTemplateModel

class ArtHomeViewModel : BaseViewModel() {
    /**
     * Read once on first use, so a later locale change within this view model's life is not seen.
     */
    private val countryCode by lazy {
        LocaleHelper.languageTag
    }

    // Picks the first region whose country matches the locale, falling back to region 11.
    private fun findRegionId(list: ArrayList<ArtRegionModel>): Int {
        val matchingRegions = ArrayList<ArtRegionModel>()
        list.forEach {
            // This is a substring match, not equality, so any country string containing the tag
            // counts.
            if (it.country.contains(countryCode)) {
                matchingRegions.add(it)
            }
        }
        return if (matchingRegions.isNotEmpty()) {
            matchingRegions.first().id
        } else {
            11
        }
    }
    val templateList = MutableLiveData<ArrayList<ArtTemplateModel>>()

    fun getRegionList() {

        viewModelScope.launch {
            launchRequest({
                ArtNetworkClient.getApiService().getRegionList()
            }, {
                if (it.isSucces) {
                    val regionId = findRegionId(it.data)
                    getTemplateList(regionId.toString())
                } else {
                    responseState.value = ResponseState<Any>()
                }
            }, showLoading = true, showErrorToast = true)
        }
    }

    private fun getTemplateList(id: String) {
        viewModelScope.launch {
            launchRequest({
                ArtNetworkClient.getApiService().listMaterials(id)
            }, {

                // A successful but empty list is handled as a failure, so observers never receive
                // an empty templateList.
                if (it.isSucces && it.data.isNotEmpty()) {
                    templateList.value = it.data
                } else {
                    responseState.value = ResponseState<Any>()
                }
            }, showErrorToast = true)
        }
    }
}
