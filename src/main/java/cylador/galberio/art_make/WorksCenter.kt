package cylador.galberio.art_make

import art.api.ArtNetworkClient
import app.works.db.WorksEntity
import com.galberio.module_framework.ext.isNotEmpty
import com.galberio.module_framework.ext.withDefault
import cylador.galberio.art_net.ArtApiResponse
import cylador.galberio.art_net.model.ArtTemplateModel
import cylador.galberio.art_net.model.ArtVideoEnhancerRequest
import cylador.galberio.art_net.model.ArtVideoFusionRequestModel

object WorksCenter {

    private suspend fun getWorkList() {
        withDefault {
            expiredWorksCleanup()
        }
    }

    // Publishes works from the last 24 hours and deletes older ones from the repository
    private suspend fun expiredWorksCleanup() {
        // 24 * 60 * 60 * 1000 is 86,400,000 ms, which fits in an Int before being subtracted from
        // the Long clock value.
        val twentyFourHoursAgo = System.currentTimeMillis() - 24 * 60 * 60 * 1000

        val works = getRepository().getAllWorks()
        // The two filters split the list exactly (>= and <), so every work is either published or
        // deleted, and one created exactly at the cutoff is kept.
        getProcessingWorksLive().value = works.filter { it.createdTimeValue >= twentyFourHoursAgo }

        val expiredWorks = works.filter { it.createdTimeValue < twentyFourHoursAgo }
        // Each delete is wrapped on its own, so one failure does not stop the rest; a failed item
        // stays stored and is filtered out again on the next run.
        expiredWorks.forEach { item ->
            runCatching {
                getRepository().delete(item)
            }
        }

    }

    private suspend fun makeVideoEnhancer(src_video_key: String, model: ArtTemplateModel, makeStartTime: Long) {
        runCatching {
            val request = ArtVideoEnhancerRequest(
                source_video_key = src_video_key,
            )
            ArtNetworkClient.getApi().enhanceVideo(request)
        }.onSuccess { responseBody ->
            if (responseBody.isSucces && responseBody.data.jobId?.isNotEmpty() == true) {
                withDefault {
                    processingJobRecorder(responseBody, model, makeStartTime)
                }
            } else {
                postResult(
                    model.materialName.orEmpty(),
                    model.tencentMaterialId,
                    responseBody.message ?: "unknown error",
                    model.materialType
                )
            }
        }.onFailure {
            postResult(
                model.materialName.orEmpty(),
                model.tencentMaterialId,
                it.message ?: "unknown error",
                model.materialType
            )
        }
    }

    private suspend fun processingJobRecorder(
        responseBody: ArtApiResponse<ArtVideoFusionRequestModel>,
        model: ArtTemplateModel,
        makeStartTime: Long
    ) {
        // Non-null is assumed here because the only caller checks jobId first.
        val jobId = responseBody.data.jobId!!
        // A failed save is ignored and processing still starts for the job.
        runCatching {
            getRepository().updateAll(
                WorksEntity(
                    jobId = jobId,
                    createdTimeValue = System.currentTimeMillis(),
                    createdTimeString = "",
                    templateName = model.materialName.orEmpty(),
                    templateModel = model,
                    status = "processing",
                    taskStatus = 1
                )
            )
        }
        startProcessing(jobId, model.materialSettings, makeStartTime)
        refreshWorkEntity()
    }

}
