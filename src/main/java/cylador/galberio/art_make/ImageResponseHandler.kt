/*
 * Passes an art-make API response, with the material path and template given at construction, to
 * saveImageResultInBackground in a coroutine on WorksCenter's shared viewModelScope.
 */
package cylador.galberio.art_make

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import cylador.galberio.art_net.ArtApiResponse
import cylador.galberio.art_net.model.ArtMakeModel
import cylador.galberio.art_net.model.ArtTemplateModel

internal class ImageResponseHandler(
    private val materialPath: String,
    private val model: ArtTemplateModel,
) {
    fun onResponse(response: ArtApiResponse<ArtMakeModel>) {
        // Returns at once while the save runs in a coroutine, so cancelling that scope when its
        // ViewModel is cleared can stop the save.
        WorksCenter.instance.viewModelScope.launch { saveImageResultInBackground(response, materialPath, model) }
    }
}
