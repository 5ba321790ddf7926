/*
 * Starts a video make from a template's image key. It posts the key form to one of two fusion
 * endpoints, chosen by materialSettings. A 200 reply carrying a job id launches startMakingJob,
 * which stores a processing row and begins processing. Every other outcome ends in one
 * WorksCenter.postResult call: a non-200 code, an empty id, a thrown request, or an exception
 * while handling the reply.
 */
package cylador.galberio.art_make

import art.api.ArtNetworkClient
import com.galberio.module_framework.ext.isNotEmpty
import com.galberio.module_framework.util.DeviceIdHelper
import com.galberio.module_framework.util.LocaleHelper
import analytics.AnalyticsTracker
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import cylador.galberio.art_messaging.FcmTokenManager
import cylador.galberio.art_net.model.ArtTemplateModel

/**
 * Because the job is launched in WorksCenter's scope, cancelling the caller's scope does not stop
 * a job that has already been launched.
 */
internal suspend fun CoroutineScope.startMakeVideoOfKey(
    model: ArtTemplateModel,
    materialPath: String,
    startMakeTime: Long,
) {
        // For example, materialSettings 4 with needUploads 3 sends 3 when tracking is off and 0
        // when it is on, while materialSettings 2 sends null to the tx endpoint.
        runCatching {
            // materialSettings 4 selects the first endpoint; every other value uses the tx
            // endpoint.
            val url =
                if (model.materialSettings == 4) "api/fusion/video_fusion_by_key" else "api/fusion/tx_video_fusion_by_key"
            // The uploads argument is sent only for setting 4: 0 when AnalyticsTracker is enabled,
            // otherwise model.needUploads. Other settings send null.
            ArtNetworkClient.getApiService().postFormToUrl(
                url,
                model.tencentMaterialId,
                DeviceIdHelper.getDeviceId(),
                if (model.materialSettings == 4) (if (AnalyticsTracker.isEnabled()) 0 else model.needUploads) else null,
                model.imageKey,
                FcmTokenManager.token,
                "1",
                LocaleHelper.languageTag,
            )
        }.onSuccess { response ->
            runCatching {
                // With no jobId, requestId is empty, so the make is reported as failed.
                val requestId = response.data?.jobId ?: ""
                if (response.isSucces) {
                    // A missing or empty jobId from the server reaches the failure branch.
                    if (requestId.isNotEmpty()) {
                        // Launched in WorksCenter.instance's viewModelScope rather than the
                        // receiver scope.
                        WorksCenter.instance.viewModelScope.launch {
                            // The server's jobId becomes the key of the processing row that
                            // saveMakingJob stores.
                            startMakingJob(
                                requestId,
                                model,
                                startMakeTime,
                                materialPath
                            )
                        }
                    } else {
                        // Here the fallback message is an empty string, unlike the "unknown error"
                        // used for thrown exceptions.
                        WorksCenter.postResult(
                            materialPath,
                            model.tencentMaterialId,
                            response.message ?: "",
                            model.materialType, startMakeTime
                        )
                    }

                } else {
                    // A non-200 code posts the same kind of failure as a 200 reply with an empty
                    // job id.
                    WorksCenter.postResult(
                        materialPath,
                        model.tencentMaterialId,
                        response.message ?: "",
                        model.materialType, startMakeTime
                    )
                }

            }.onFailure {
                // Exceptions while handling the response are reported the same way as request
                // failures.
                WorksCenter.postResult(
                    materialPath,
                    model.tencentMaterialId,
                    it.message ?: "unknown error",
                    model.materialType, startMakeTime
                )
            }
        }.onFailure {
            // Posts the exception message, or "unknown error" when there is none.
            WorksCenter.postResult(
                materialPath,
                model.tencentMaterialId,
                it.message ?: "unknown error",
                model.materialType, startMakeTime
            )
        }

}
