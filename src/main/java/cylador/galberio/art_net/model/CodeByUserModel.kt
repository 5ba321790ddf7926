package cylador.galberio.art_net.model

import androidx.annotation.Keep

/** The coins a redeemed code granted. */
@Keep
class CodeByUserModel {
    var quota: Int = 0
}
