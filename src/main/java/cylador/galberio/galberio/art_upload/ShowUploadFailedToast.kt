/*
 * Shows the upload-failed string resource as a toast through the upload activity.
 */
package cylador.galberio.galberio.art_upload

import cylador.faceapp.galberio.R

internal class ShowUploadFailedToast(private val activity: ArtUploadActivity) {

    suspend operator fun invoke() {
        activity.showToast(R.string.str_upload_failed)
    }
}
