package cylador.galberio.art_make

import com.galberio.module_framework.ext.withDefault
import cylador.galberio.art_net.ArtApiResponse
import cylador.galberio.art_net.model.ArtMakeModel
import cylador.galberio.art_net.model.ArtTemplateModel

internal suspend fun saveImageResultWrapperLambda(
    response: ArtApiResponse<ArtMakeModel>,
    materialPath: String,
    model: ArtTemplateModel,
) {
    // The same wrapper as startMakingJobLambda: the save runs inside withDefault.
    withDefault {
        saveImageResultLambda(response, materialPath, model)
    }
}
