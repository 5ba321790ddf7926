/*
 * Shows a toast on the upload activity, using the same upload-failed string resource.
 */
package cylador.galberio.galberio.art_upload

import cylador.faceapp.galberio.R

internal class ShowVideoUploadErrorToast(private val activity: ArtUploadActivity) {

    suspend operator fun invoke() {
        activity.showToast(R.string.str_upload_failed)
    }
}
