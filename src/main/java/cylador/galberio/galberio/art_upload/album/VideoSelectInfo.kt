package cylador.galberio.galberio.art_upload.album

import com.galberio.module_framework.ext.withMainImmediate
import cylador.galberio.galberio.art_upload.album.widget.ArtLocalVideo
import cylador.galberio.galberio.art_upload.utils.FfmpegExecutor
import cylador.galberio.galberio.art_upload.utils.VideoMetadataReader.VideoInfo
import java.io.File

/**
 * Takes the size read from the file itself (MediaStore may hold none for it), then finishes the
 * selection. A video above what FFmpegCommands.buildTranscode makes (over 24 fps, or over its
 * 2 Mbit/s maxrate) is first transcoded into the cache and the selection finishes with that file;
 * an empty answer (error or cancel) finishes with the original.
 */
suspend fun videoSelectInfo(activity: ArtVideoAlbumActivity, video: ArtLocalVideo, videoInfo: VideoInfo) {
    video.width = videoInfo.width
    video.height = videoInfo.height
    if (videoInfo.frameRate > 24 || videoInfo.bitRate > 2_000_000) {
        val output = File(activity.cacheDir, "transcode_${System.currentTimeMillis()}.mp4").path
        // The service is bound from the main thread.
        val path = withMainImmediate { FfmpegExecutor.executeFfmpeg(activity, video.path, output, 0, 0.0, 0f) {} }
        if (path.isNotEmpty()) {
            finishVideoSelect(activity, ArtLocalVideo(video.name, path, video.dateModified, video.width, video.height,
                File(path).length(), video.duration, video.mimeType))
            return
        }
    }
    finishVideoSelect(activity, video)
}
