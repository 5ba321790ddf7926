/*
 * Turns one image-make reply into a stored works row and a posted result. The steps run in a fixed
 * order: the row is written first, then the finish event is tracked, and then the result goes to
 * WorksCenter.artMakeResult.
 */
package cylador.galberio.art_make

import app.works.db.WorksEntity
import analytics.AnalyticsTracker
import cylador.galberio.art_make.model.ArtMakeResult
import cylador.galberio.art_net.ArtApiResponse
import cylador.galberio.art_net.model.ArtMakeModel
import cylador.galberio.art_net.model.ArtTemplateModel

/**
 * materialPath goes both into the stored row and into the posted result's oriFilePath.
 */
internal suspend fun saveImageResult(
    response: ArtApiResponse<ArtMakeModel>,
    materialPath: String,
    model: ArtTemplateModel,
) {
        // Without data, the stored key falls back to the current time, but the result below
        // carries an empty requestId.
        val requestId = response.data?.requestId ?: System.currentTimeMillis().toString()
        // Insert errors are swallowed, so the finish event and the result are still sent.
        kotlin.runCatching {
            WorksCenter.getRepository().let {
                // Stored with type 2, and with status success or fail taken from
                // response.isSucces.
                val data = WorksEntity(
                    requestId,
                    System.currentTimeMillis(),
                    response.data?.fusedImage ?: "",
                    materialPath,
                    model,
                    if (response.isSucces) "success" else "fail",
                    2
                )
                it.insertAll(arrayOf(data))
            }
        }

        AnalyticsTracker.trackFinished()
        // No start time is passed, so the result carries makeStartTime 0, unlike
        // MakeImageOfKeyTask, which passes its own start time.
        val result = ArtMakeResult(
            response.isSucces,
            response.data?.requestId ?: "",
            materialPath,
            model.tencentMaterialId,
            response.message,
            model.materialType
        )
        WorksCenter.artMakeResult.postValue(result)

}
