/*
 * Reads the video's metadata and routes the selection: without metadata, finishVideoSelect handles
 * it directly; otherwise the video and its metadata go to videoSelectInfo, both inside withIo.
 */
package cylador.galberio.galberio.art_upload.album

import com.galberio.module_framework.ext.withIo
import cylador.galberio.galberio.art_upload.album.widget.ArtLocalVideo
import cylador.galberio.galberio.art_upload.utils.VideoMetadataReader

suspend fun selectVideo(activity: ArtVideoAlbumActivity, video: ArtLocalVideo) {
    val videoInfo = VideoMetadataReader.getVideoInfo(video.path)
    if (videoInfo == null) {
        withIo {
            finishVideoSelect(activity, video)
        }
    } else {
        withIo {
            videoSelectInfo(activity, video, videoInfo)
        }
    }
}
