package cylador.galberio.art_net.model

import androidx.annotation.Keep

/** Where uploads go: the bucket, its region and the storage endpoint host. */
@Keep
class BucketConfig {
    var bucketName: String? = null
    var region: String? = null
    var endpoint: String? = null
}
