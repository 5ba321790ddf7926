package cylador.galberio.galberio.art_upload

import cylador.faceapp.galberio.R

internal class ShowDuplicateToast(private val activity: ArtUploadActivity) {

    suspend operator fun invoke() {
        // The video is already uploaded or uploading (same md5 with status 4 or 3).
        activity.showToast(R.string.str_video_has_uploaded)
    }
}
