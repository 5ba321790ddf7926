package cylador.galberio.galberio.art_upload

import cylador.galberio.art_net.model.ArtUploadVideoModel

internal class UploadProgressCallback(
    private val uploadModel: ArtUploadVideoModel,
    private val activity: ArtUploadActivity
) : (Long) -> Unit {
    override fun invoke(progress: Long) {
        // progress is a percentage; the item shows it while its status is 3.
        uploadModel.progress = progress
        ArtUploadActivity.onVideoUpdated(activity, uploadModel)
    }
}
