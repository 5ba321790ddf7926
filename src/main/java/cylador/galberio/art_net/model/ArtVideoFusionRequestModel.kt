package cylador.galberio.art_net.model

import androidx.annotation.Keep

/** A started job, polled by jobId. */
@Keep
class ArtVideoFusionRequestModel(val jobId: String? = null)
