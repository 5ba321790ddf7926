/*
 * Starts a make from the template's image key, which is sent as the user image key in a
 * self-upload fusion request. A 200 reply that carries a job id is handed whole to
 * WorksCenter.submitVideoFusionJobLauncher. Failures post the template's preview path as the
 * result path. A thrown request also stores a failed make through saveFailedMakeJob.
 */
package cylador.galberio.art_make

import android.util.Log
import androidx.lifecycle.viewModelScope
import art.api.ArtNetworkClient
import com.galberio.module_framework.ext.isNotEmpty
import com.galberio.module_framework.util.DeviceIdHelper
import com.galberio.module_framework.util.LocaleHelper
import kotlinx.coroutines.launch
import cylador.galberio.art_messaging.FcmTokenManager
import cylador.galberio.art_net.model.ArtTemplateModel
import cylador.galberio.art_net.model.ImageSelfUploadMakeRequest
import cylador.galberio.art_upload.CosUploadManager

/**
 * path is only forwarded to the job launcher; every failure result uses model.previewMaterialPath
 * instead.
 */
internal class SelfUploadMakeTask(
    private val model: ArtTemplateModel,
    private val path: String,
    private val makeStartTime: Long
) {

    suspend operator fun invoke() {
        // A thrown request and an unsuccessful response both end in postResult, but a
        // successful response with an empty job id posts nothing.
        runCatching {
            val request = ImageSelfUploadMakeRequest().also {
                // Falls back to a fixed bucket name when the upload client reports none.
                it.bucket_name = CosUploadManager.getBucketConfig().bucketName ?: "testwp-APP_ID"
                it.theme_image_key = model.tencentMaterialId
                // A template without an image key sends an empty user image key rather than null.
                it.user_face_image_key = model.imageKey ?: ""
                it.user_id = DeviceIdHelper.getDeviceId()
                it.device_token = FcmTokenManager.token
                it.country_code = LocaleHelper.languageTag
                it.push_origin = "1"
            }
            ArtNetworkClient.getApiService().sdImageFusionByKey(request)
        }.onSuccess {
            // Code 200 alone is not enough: the reply must also carry a job id, and a null id
            // posts the failure below.
            if (it.isSucces && it.data.jobId != null) {
                // An empty job id is ignored without reporting an error
                if (it.data.jobId.isNotEmpty) {
                    // The launcher runs in the WorksCenter scope, so invoke returns before the job
                    // is submitted.
                    WorksCenter.instance.viewModelScope.launch {
                        // The launcher receives the whole reply, not just the job id.
                        WorksCenter.submitVideoFusionJobLauncher(it, path, model, makeStartTime)
                    }
                }
            } else {
                // The message falls back to "unknown error" when the server sent none.
                WorksCenter.postResult(
                    model.previewMaterialPath,
                    model.tencentMaterialId,
                    it.message ?: "unknown error",
                    model.materialType, makeStartTime
                )
            }
        }.onFailure {
            // Logged under the tag "makeRquest", with an empty message when the exception has
            // none.
            Log.e("makeRquest", it.message ?: "")
            // The failed make is saved in its own coroutine while the failure result is posted at
            // once, so either may finish first.
            WorksCenter.instance.viewModelScope.launch { WorksCenter.saveFailedMakeJob(model) }
            WorksCenter.postResult(
                model.previewMaterialPath,
                model.tencentMaterialId,
                it.message ?: "unknown error",
                model.materialType, makeStartTime
            )
        }
    }
}
