/*
 * Starts one image make from a template's stored image key by calling the key-based fusion
 * endpoint. Any reply, whatever its code, is stored as a type 2 works row and posted as an
 * ArtMakeResult. Only a thrown request takes the failure way, through WorksCenter.postResult. On a
 * reply, the store and the post run in a coroutine launched in WorksCenter's viewModelScope, so
 * invoke returns before either is done.
 */
package cylador.galberio.art_make

import androidx.lifecycle.viewModelScope
import art.api.ArtNetworkClient
import com.galberio.module_framework.ext.withDefault
import com.galberio.module_framework.util.DeviceIdHelper
import analytics.AnalyticsTracker
import dj.VipManager
import kotlinx.coroutines.launch
import cylador.galberio.art_make.model.ArtMakeResult
import cylador.galberio.art_net.model.ArtTemplateModel
import app.works.db.WorksEntity

/**
 * Holds one make's inputs: the template, the local file path that is stored and posted as the
 * original file, and the start time passed to the posted result.
 */
internal class MakeImageOfKeyTask(
    private val model: ArtTemplateModel,
    private val path: String,
    private val startMakeTime: Long,
) {

    /**
     * Type 2 works rows record each outcome, and the result is posted to the make-result live
     * data. A thrown request instead stores a failed row and posts through postResult.
     */
    suspend operator fun invoke() {
        // Only the network call sits inside this block, so only a thrown call reaches onFailure;
        // the reply's code is judged later, when the row and the result are built.
        runCatching {
            // The VIP flag is sent as the text "true" or "false".
            ArtNetworkClient.getApiService().imageFusionByKey(
                model.tencentMaterialId,
                DeviceIdHelper.getDeviceId(),
                model.imageKey,
                VipManager.isVip().toString()
            )
        }.onSuccess { response ->
            WorksCenter.instance.viewModelScope.launch {
                withDefault {
                    // Without a server request id, the current time in milliseconds becomes the
                    // row key as a decimal string.
                    val requestId = response.data?.requestId ?: System.currentTimeMillis()
                        .toString()
                    // A failed database write is swallowed, so tracking and posting the result
                    // still happen.
                    runCatching {
                        val createTime = System.currentTimeMillis()
                        // A missing image URL is stored as an empty string rather than null.
                        val fusedImage = response.data?.fusedImage ?: ""
                        // Only code 200 stores "success"; every other code stores "fail", even
                        // when data holds an image.
                        val status = if (response.isSucces) "success" else "fail"
                        WorksCenter.getRepository().insertAll(arrayOf(
                            WorksEntity(
                                requestId,
                                createTime,
                                fusedImage,
                                path,
                                model,
                                status,
                                2
                            )
                        ))
                    }
                    AnalyticsTracker.trackMakeResult()
                    // Unlike the stored row, the posted result carries an empty request id when
                    // the server sent none.
                    val makeResult = ArtMakeResult(
                        success = response.isSucces,
                        jobId = response.data?.requestId ?: "",
                        oriFilePath = path,
                        tencentMaterialId = model.tencentMaterialId,
                        message = response.message,
                        materialType = model.materialType,
                        makeStartTime = startMakeTime
                    )
                    // postValue hands the result to the main thread, so observers see it later; if
                    // several results are posted before it runs, only the latest is delivered.
                    WorksCenter.artMakeResult.postValue(makeResult)
                }

            }
        }.onFailure {
            // The row is written in the background while the failure is posted immediately, so the
            // two may finish in either order.
            WorksCenter.instance.viewModelScope.launch {
                runCatching {
                    // Two failures in the same millisecond get the same key, for example "1234567"
                    // for both, and the DAO's conflict rule decides which row stays.
                    val requestId = System.currentTimeMillis().toString()
                    val createTime = System.currentTimeMillis()
                    val status = "fail"
                    WorksCenter.getRepository().insertAll(
                        arrayOf(WorksEntity(requestId, createTime, "", path, model, status, 2))
                    )
                }
            }
            // The local file path is posted as the result path, while SelfUploadMakeTask posts the
            // template's preview path instead.
            WorksCenter.postResult(
                path,
                model.tencentMaterialId,
                it.message ?: "unknown error",
                model.materialType, startMakeTime
            )
        }
    }
}
