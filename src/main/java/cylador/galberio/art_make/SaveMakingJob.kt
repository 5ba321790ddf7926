/*
 * Records a job the server accepted as a works row with status processing, then hands the job id
 * to WorksCenter.startProcessing and calls refreshWorkEntity.
 */
package cylador.galberio.art_make

import app.works.db.WorksEntity
import cylador.galberio.art_net.model.ArtTemplateModel

internal suspend fun saveMakingJob(
    jobId: String,
    model: ArtTemplateModel,
    startMakeTime: Long,
    materialPath: String,
) {
        // A failed insert is swallowed, so processing still starts below.
        kotlin.runCatching {
            WorksCenter.getRepository().let {
                // The record starts with status "processing", an empty image field and type 1.
                val data = WorksEntity(
                    jobId,
                    System.currentTimeMillis(),
                    "",
                    materialPath,
                    model,
                    "processing",
                    1
                )
                it.insertAll(arrayOf(data))
            }
        }
        // Runs whether or not the insert above succeeded.
        WorksCenter.startProcessing(jobId, model.materialSettings, startMakeTime)
        // Called last, after the insert attempt, so the refresh can already see the new processing
        // row whenever the insert succeeded.
        WorksCenter.instance.refreshWorkEntity()
}
