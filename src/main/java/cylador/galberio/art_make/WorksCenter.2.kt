package cylador.galberio.art_make

import analytics.AnalyticsTracker
import art.api.ArtNetworkClient
import com.galberio.module_framework.ext.isNotEmpty
import com.galberio.module_framework.ext.withDefault
import kotlinx.coroutines.delay
import cylador.galberio.art_make.model.ArtMakeResult
import cylador.galberio.art_net.ArtApiResponse
import cylador.galberio.art_net.model.ArtTemplateModel
import cylador.galberio.art_net.model.ArtVideoFusionRequestModel
import cylador.galberio.art_net.model.VideoMakeModel
import app.works.db.WorksEntity

/**
 * 处理单次 AI 制作的运行时流程：保存制作记录、轮询 fusion 结果并发布制作结果。
 */
class WorksCenter {
    companion object {

        suspend fun submitVideoFusionJobLauncher(
            uploadResult: ArtApiResponse<ArtVideoFusionRequestModel>,
            draftFilePath: String,
            faceModelParams: ArtTemplateModel,
            makeStartTime: Long
        ) {
            return withDefault {
                submitVideoFusionJob(uploadResult, draftFilePath, faceModelParams, makeStartTime)
            }
        }

        /**
         * Persists the job entity as processing, then starts result polling and refreshes the works list.
         */
        suspend fun submitVideoFusionJob(
            uploadResult: ArtApiResponse<ArtVideoFusionRequestModel>,
            draftFilePath: String,
            faceModelParams: ArtTemplateModel,
            makeStartTime: Long
        ) {
            // A null jobId throws inside runCatching, so nothing is stored and polling is not
            // started.
            runCatching {
                // The entity is written before processing starts, because pollFusionResult returns
                // early when no entity exists for the job.
                instance.repository.updateAll(
                    WorksEntity(
                        workId = uploadResult.data.jobId!!, createTime = System.currentTimeMillis(),
                        fileUrl = "", oriFilePath = draftFilePath, template = faceModelParams,
                        status = "processing", fusionType = 2
                    )
                )
                instance.startProcessing(uploadResult.data.jobId!!, faceModelParams.materialSettings, makeStartTime)
                instance.refreshWorkEntity()
            }
        }

        /** Persists a failed work entity keyed by the current time. */
        suspend fun saveFailedMakeJob(faceModelParams: ArtTemplateModel) {
            runCatching {
                instance.repository.updateAll(
                    WorksEntity(
                        workId = System.currentTimeMillis().toString(),
                        createTime = System.currentTimeMillis(), fileUrl = "",
                        oriFilePath = faceModelParams.previewMaterialPath,
                        template = faceModelParams, status = "fail", fusionType = 2
                    )
                )
            }
        }

        /**
         * Polls the fusion result every 2 seconds until the job leaves the processing state,
         * then stores the outcome in the work entity and publishes the make result.
         */
        suspend fun pollFusionResult(materialSettings: Int, jobId: String, makeStartTime: Long) {
            var resultData: ArtApiResponse<VideoMakeModel>?
            do {
                // The wait comes before each request, so the first check happens 2 seconds after
                // polling begins.
                delay(2000L)
                val resultPath = when (materialSettings) {
                    5 -> "api/fusion/sd_image_fusion_result"
                    4 -> "api/fusion/getVideoFusionResult"
                    6 -> "api/fusion/getVideoSrResult"
                    else -> "api/fusion/getTxVideoFusionResult"
                }
                // A thrown request yields null, which ends the loop and is then recorded as a
                // failure, so network errors are not retried.
                resultData = runCatching {
                    ArtNetworkClient.getApi().getVideoFusionResult(
                        url = resultPath,
                        jobId = jobId
                    )
                }.getOrNull()
                // Keep polling while the request succeeds but has no data yet or the job is still processing
            } while (resultData?.isSucces == true &&
                (resultData.data == null || resultData.data?.jobStatusCode == 3))

            val finalState = resultData
            val resultPayload = finalState?.data
            // Setting 5 returns an image, so success only needs a non-empty fusionImage; other
            // settings need status code 7 and a non-empty video URL.
            val finalSuccess = if (materialSettings == 5) {
                finalState != null && finalState.isSucces && resultPayload?.fusionImage?.isNotEmpty() == true
            } else {
                finalState != null && finalState.isSucces && resultPayload?.jobStatusCode == 7 &&
                        resultPayload?.videoFaceFusionOutput?.videoUrl.isNotEmpty()
            }

            // Without a stored entity for this job, nothing is updated and no result is published.
            val updateEntity = instance.repository.getByJobId(jobId) ?: return
            if (materialSettings == 5) {
                updateEntity.fileUrl = finalState?.data?.fusionImage ?: ""
            } else {
                updateEntity.fileUrl = finalState?.data?.videoFaceFusionOutput?.videoUrl ?: ""
            }
            updateEntity.status = if (finalSuccess) "success" else "fail"
            // A failed write is ignored; the result below is still published with the computed
            // outcome.
            runCatching {
                instance.repository.insertAll(updateEntity)
            }

            AnalyticsTracker.flush()
            val result = ArtMakeResult(
                finalSuccess,
                updateEntity.workId,
                updateEntity.oriFilePath,
                updateEntity.template.tencentMaterialId,
                finalState?.message ?: "",
                updateEntity.template.materialType,
                makeStartTime
            )
            instance.artMakeResultLive.value = result
        }
    }
}
