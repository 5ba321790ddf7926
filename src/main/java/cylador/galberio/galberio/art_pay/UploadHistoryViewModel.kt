/*
 * Loads this device's quota bill records over the network and publishes them through liveData for
 * observers.
 */
package cylador.galberio.galberio.art_pay

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import art.api.ArtNetworkClient
import com.galberio.module_framework.base.activity.viewmodel.BaseViewModel
import com.galberio.module_framework.ext.launchRequest
import com.galberio.module_framework.util.DeviceIdHelper
import kotlinx.coroutines.launch
import cylador.galberio.art_net.model.ArtRechargeHistoryModel

class UploadHistoryViewModel : BaseViewModel() {
    val liveData = MutableLiveData<List<ArtRechargeHistoryModel>> ()

    fun getQuotaBill(){
        viewModelScope.launch {
            // The first lambda requests bills for the device id; the second stores the response's
            // data as liveData's new value.
            launchRequest(
                {ArtNetworkClient.getApiService().getQuotaBills(DeviceIdHelper.getDeviceId())},
                { liveData.value = it!!.data }
            )
        }
    }
}
