/*
 * Suspends until saveMakingJob has stored the processing row and started processing, so the caller
 * resumes only after both.
 */
package cylador.galberio.art_make

import com.galberio.module_framework.ext.withDefault
import cylador.galberio.art_net.model.ArtTemplateModel

internal suspend fun startMakingJob(
    jobId: String,
    model: ArtTemplateModel,
    startMakeTime: Long,
    materialPath: String,
) {
    // Delegates the save and processing start to saveMakingJob inside withDefault.
    withDefault {
        saveMakingJob(jobId, model, startMakeTime, materialPath)
    }
}
