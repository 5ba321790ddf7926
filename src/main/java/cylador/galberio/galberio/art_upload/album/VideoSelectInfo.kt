package cylador.galberio.galberio.art_upload.album

import cylador.galberio.galberio.art_upload.album.widget.ArtLocalVideo
import cylador.galberio.galberio.art_upload.utils.VideoMetadataReader.VideoInfo

/**
 * Takes the size read from the file itself (MediaStore may hold none for it), then finishes the
 * selection.
 */
fun videoSelectInfo(activity: ArtVideoAlbumActivity, video: ArtLocalVideo, videoInfo: VideoInfo) {
    video.width = videoInfo.width
    video.height = videoInfo.height
    videoSelectFinishCoroutine(activity, video)
}
