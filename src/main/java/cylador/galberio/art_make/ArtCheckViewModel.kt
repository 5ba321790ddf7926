/*
 * Fetches the member quota keyed by device id, publishing it to quota on success and otherwise
 * setting a fresh responseState.
 */
package cylador.galberio.art_make

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import art.api.ArtNetworkClient
import com.galberio.module_framework.base.activity.viewmodel.BaseViewModel
import com.galberio.module_framework.ext.launchRequest
import com.galberio.module_framework.network.ResponseState
import com.galberio.module_framework.util.DeviceIdHelper
import kotlinx.coroutines.launch
import cylador.galberio.art_net.model.ArtMemberQuota

class ArtCheckViewModel : BaseViewModel() {


	val quota = MutableLiveData<ArtMemberQuota>()

	fun checkFace(imagePath: String){

		viewModelScope.launch {

		}
	}

	fun queryUserQuota() {

		launchRequest({
			// The device id is passed as userId, so the quota is looked up per device.
			ArtNetworkClient.getApiService().getQuota(userId = DeviceIdHelper.getDeviceId())
		}, {
			if (it.isSucces && it.data != null) { //请求成功
				quota.value = it.data!!
			} else {
				// The quota value is left unchanged here, so observers keep whatever quota they
				// last received.
				responseState.value = ResponseState<Any>()
			}
		}, showLoading = true, showErrorToast = true)
	}

}
