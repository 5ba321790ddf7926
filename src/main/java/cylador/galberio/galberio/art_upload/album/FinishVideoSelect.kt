package cylador.galberio.galberio.art_upload.album

import cylador.galberio.galberio.art_upload.album.widget.ArtLocalVideo
import org.greenrobot.eventbus.EventBus

fun finishVideoSelect(activity: ArtVideoAlbumActivity, video: ArtLocalVideo) {
    // A null select mode counts as any mode other than 1, so the selection is posted back and the
    // screen closes.
    val selectMode = activity.getSelectMode()
    // Select mode 1 opens the video editor; any other mode posts the selection back and closes
    if (selectMode != null && selectMode == 1) {
        activity.startVideoEdit(video.path, video.duration)
    } else {
        EventBus.getDefault().postSticky(
            AlbumModel(
                path = video.path,
                name = video.name,
                duration = video.duration,
                size = video.size
            )
        )
        activity.finish()
    }
}
