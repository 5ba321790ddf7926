/*
 * Loads upload templates from the network, merges them with locally stored videos, and exposes the
 * results and the member quota through LiveData. getUserListTemplate fetches templates first and
 * only then the quota. handleUserList normalizes remote statuses and appends database rows before
 * publishing userList. refreshVideoCheckStatus fetches the templates again and publishes those
 * whose fileMd5 matches the given hashes into checkedList.
 */
package cylador.galberio.galberio.art_upload

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import art.api.ArtNetworkClient
import com.galberio.module_framework.base.activity.viewmodel.BaseViewModel
import com.galberio.module_framework.ext.isNotEmpty
import com.galberio.module_framework.ext.launchRequest
import com.galberio.module_framework.network.ResponseState
import com.galberio.module_framework.util.DeviceIdHelper
import database.ArtDatabase
import kotlinx.coroutines.launch
import cylador.galberio.art_net.ArtApiResponse
import cylador.galberio.art_net.model.ArtMemberQuota
import cylador.galberio.art_net.model.ArtUploadVideoModel

class ArtUploadViewModel : BaseViewModel() {
    /**
     * Remote templates come first, followed by local database videos; the list is rebuilt on each
     * successful template load.
     */
    val userList = MutableLiveData<List<ArtUploadVideoModel>>()
    /**
     * Holds the matches for the hashes passed to refreshVideoCheckStatus, in the order of those
     * hashes; it is set to empty when the response is unsuccessful or has no data.
     */
    val checkedList = MutableLiveData<List<ArtUploadVideoModel>>()

    /**
     * Both quota handlers write here; a failed response or one with no data leaves the value
     * unchanged.
     */
    val quotaCount = MutableLiveData<Int>()

    fun getUserListTemplate() {
        viewModelScope.launch {
            launchRequest({
                ArtNetworkClient.getApiService().listTemplates(DeviceIdHelper.getDeviceId())
            }, ::handleUserList).join()
            // Runs after the template request completes, since the first one is joined.
            launchRequest({
                ArtNetworkClient.getApiService().getQuota(DeviceIdHelper.getDeviceId())
            }, ::handleMemberQuota)
        }
    }

    fun queryQuotaCount() {
        viewModelScope.launch {
            launchRequest({
                ArtNetworkClient.getApiService().getQuota(DeviceIdHelper.getDeviceId())
            }, ::handleQueryQuota)
        }
    }

    /**
     * Each hash adds at most one model, the last template with that fileMd5, and hashes with no
     * match are skipped. For example, checkings [a, b] where only b matches gives [model b], and a
     * repeated hash adds the same model twice.
     */
    fun refreshVideoCheckStatus(checkings: List<String>) {
        viewModelScope.launch {
            try {
                val checked = arrayListOf<ArtUploadVideoModel>()
                val response = ArtNetworkClient.getApiService().listTemplates(DeviceIdHelper.getDeviceId())
                val data = response.data
                if (response.isSucces && data != null && data.isNotEmpty) {
                    checkings.forEach { md5 ->
                        (data.findLast { it.fileMd5 == md5 })?.run {
                            checked.add(this)
                        }
                    }
                }
                // Not reached when the request throws, so checkedList keeps its previous value in
                // that case.
                checkedList.value = checked
            } catch (e: Throwable) {
                // failures are ignored
            }
        }
    }

    /**
     * A failed response sets responseState with code 0 and leaves userList untouched.
     */
    private fun handleUserList(response: ArtApiResponse<List<ArtUploadVideoModel>>) {
        viewModelScope.launch {
            if (!response.isSucces) {
                responseState.value = ResponseState<Any>(0)
            } else {
                val list = arrayListOf<ArtUploadVideoModel>()
                val data = response.data
                if (data != null && data.isNotEmpty) {
                    for (model in data) {
                        // Any remote status other than 4 becomes -200, so remote entries end up
                        // with status 4 or -200.
                        if (model.status != 4) {
                            model.status = -200
                        }
                        list.add(model)
                    }
                }
                // Local rows are appended after the remote ones, and orEmpty makes a null result
                // add nothing.
                val videos = ArtDatabase.artUploadVideoDao().findAllVideos().orEmpty()
                for (video in videos) {
                    list.add(
                        ArtUploadVideoModel().apply {
                            fileMd5 = video.fileMd5
                            videoPath = video.videoPath
                            id = video.id
                            name = video.name
                            fileType = video.fileType
                            createTime = video.createTime
                            duration = video.duration
                            uploadId = video.uploadId
                            // A local uploadStatus of 3 maps to the same -200 used for remote
                            // entries, while other local statuses pass through unchanged.
                            status = if (video.uploadStatus == 3) -200 else video.uploadStatus
                        }
                    )
                }
                // toList publishes a copy, so observers never see the working list.
                userList.value = list.toList()
            }
        }
    }

    private fun handleMemberQuota(response: ArtApiResponse<ArtMemberQuota>) {
        val data = response.data
        if (response.isSucces && data != null) {
            quotaCount.value = data.quotaCount
        }
    }

    /**
     * Handles quota the same way as handleMemberQuota, but is reached through queryQuotaCount
     * without reloading templates.
     */
    private fun handleQueryQuota(response: ArtApiResponse<ArtMemberQuota>) {
        val data = response.data
        if (response.isSucces && data != null) {
            quotaCount.value = data.quotaCount
        }
    }
}
