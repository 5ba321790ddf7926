/*
 * A single coin count, which is 0 until a reply sets it.
 */
package cylador.galberio.art_net.model

import androidx.annotation.Keep

/** The user's remaining coins. */
@Keep
class ArtMemberQuota {
    var quotaCount: Int = 0
}
