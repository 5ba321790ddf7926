/*
 * Fetches the user's quota for this device through the shared network client and exposes it as
 * LiveData. queryUserQuota starts the request in viewModelScope, so it is cancelled when the
 * ViewModel is cleared. A successful response with data updates the quota LiveData; any other
 * success response instead sets the base class's responseState.
 */
package cylador.galberio.galberio.art_deatil

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import art.api.ArtNetworkClient
import com.galberio.module_framework.base.activity.viewmodel.BaseViewModel
import com.galberio.module_framework.ext.launchRequest
import com.galberio.module_framework.network.ResponseState
import com.galberio.module_framework.util.DeviceIdHelper
import kotlinx.coroutines.launch
import cylador.galberio.art_net.model.ArtMemberQuota

class ArtTemplateDetailViewModel : BaseViewModel() {

    private val quotaLiveData = MutableLiveData<ArtMemberQuota>()
    /**
     * Returns the mutable LiveData itself, not a read-only view.
     */
    fun getQuota() = quotaLiveData

    fun queryUserQuota() {
        viewModelScope.launch {
            // The request shows a loading indicator and an error toast, as the two flags at the
            // end ask.
            launchRequest(
                request = {
                    ArtNetworkClient.getApiService().getQuota(DeviceIdHelper.getDeviceId())
                },
                onSuccess = {
                    if (it.isSucces && it.data != null) {
                        quotaLiveData.value = it.data!!
                    } else {
                        // A fresh ResponseState is set when the response flag is false or its data
                        // is null.
                        responseState.value = ResponseState<Any>()
                    }
                },
                showLoading = true,
                showErrorToast = true
            )
        }
    }
}
