/*
 * Suspends until saveImageResult has stored the row and posted the result, so the caller resumes
 * only after both steps are done.
 */
package cylador.galberio.art_make

import com.galberio.module_framework.ext.withDefault
import cylador.galberio.art_net.ArtApiResponse
import cylador.galberio.art_net.model.ArtMakeModel
import cylador.galberio.art_net.model.ArtTemplateModel

internal suspend fun saveImageResultInBackground(
    response: ArtApiResponse<ArtMakeModel>,
    materialPath: String,
    model: ArtTemplateModel,
) {
    // The same wrapper as startMakingJob: the save runs inside withDefault.
    withDefault {
        saveImageResult(response, materialPath, model)
    }
}
