package cylador.galberio.art_net.model

import androidx.annotation.Keep

@Keep
class ArtVideoEnhancerRequest(val source_video_key: String)
