/*
 * Finishes a successful upload: it marks the model complete with id, full progress and access url,
 * notifies the activity, reports the source material, and clears the md5 from the selected list.
 */
package cylador.galberio.galberio.art_upload

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import cylador.galberio.art_net.model.ArtUploadVideoModel
import com.galberio.module_framework.ext.isNullOrZeroInt

internal class UploadSuccessCallback(
    private val uploadModel: ArtUploadVideoModel,
    private val activity: ArtUploadActivity,
    private val videoMd5: String
) : (String, Int, Int) -> Unit {
    override fun invoke(accessUrl: String, materialId: Int, fromId: Int) {
        uploadModel.id = materialId
        uploadModel.progress = 100L
        // Status 4 is what VideoUpload's duplicate check treats as already uploaded.
        uploadModel.status = 4
        uploadModel.content=accessUrl
        ArtUploadActivity.onVideoUpdated(activity, uploadModel)

        if (!isNullOrZeroInt(fromId)) {
            MainScope().launch { ReportOldMaterial(fromId)() }
        }
        ArtUploadActivity.getSelectedVideoList(activity).remove(videoMd5)
    }
}
