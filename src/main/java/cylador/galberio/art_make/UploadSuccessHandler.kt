/*
 * Serves as the callback for a finished upload. It starts the make with the template and the start
 * time captured when the handler was built.
 */
package cylador.galberio.art_make

import cylador.galberio.art_net.model.ArtTemplateModel

internal class UploadSuccessHandler(
    private val model: ArtTemplateModel,
    private val startMakeTime: Long,
) : (String, String) -> Unit {

    /**
     * The make starts from the uploaded file key; accessUrl is not used.
     */
    override fun invoke(accessUrl: String, fileKey: String) {
        WorksCenter.startMaking(fileKey, model, startMakeTime)
    }
}
