package cylador.galberio.art_net.model

import androidx.annotation.Keep

/**
 * A polled job: jobStatusCode 3 processing, 7 done. Video jobs give videoFaceFusionOutput.videoUrl,
 * image jobs fusionImage.
 */
@Keep
class VideoMakeModel {
    var jobStatusCode: Int = 0
    var fusionImage: String? = null
    var videoFaceFusionOutput: VideoFaceFusionOutput? = null

    @Keep
    class VideoFaceFusionOutput {
        var videoUrl: String? = null
    }
}
