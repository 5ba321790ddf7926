/*
 * Handles an upload error for one video: it sets the model's failure status, pushes the change to
 * the activity, then drops the video's md5 from the selected list.
 */
package cylador.galberio.galberio.art_upload

import cylador.galberio.art_net.model.ArtUploadVideoModel

internal class UploadErrorCallback(
    private val uploadModel: ArtUploadVideoModel,
    private val activity: ArtUploadActivity,
    private val videoMd5: String
) : (Int, String, String) -> Unit {
    override fun invoke(code: Int, serviceErrorCode: String, filePath: String) {
        // Codes -300 and -100 both map to status -100 and keep filePath. Any other code becomes
        // -200.
        when (code) {
            -300, -100 -> {
                uploadModel.status = -100
                uploadModel.content=filePath
            }

            else -> {
                uploadModel.status = -200
            }
        }
        ArtUploadActivity.onVideoUpdated(activity, uploadModel)
        // This undoes the add that VideoUpload makes before calling CosUploadManager.uploadVideo,
        // so the md5 no longer counts as selected.
        ArtUploadActivity.getSelectedVideoList(activity).remove(videoMd5)
    }
}
