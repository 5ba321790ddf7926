/*
 * Serves as the (code, serviceErrorCode) callback for a failed upload. It posts one failure result
 * for the template and passes no make start time.
 */
package cylador.galberio.art_make

import cylador.galberio.art_net.model.ArtTemplateModel

internal class UploadFailureHandler(
    private val model: ArtTemplateModel,
) : (Int, String) -> Unit {

    /**
     * Both error codes are dropped, so the result always reads "unknown error", keyed by the
     * material name or an empty string.
     */
    override fun invoke(code: Int, serviceErrorCode: String) {
        WorksCenter.postResult(
            model.materialName ?: "",
            model.tencentMaterialId,
            "unknown error",
            model.materialType
        )
    }
}
