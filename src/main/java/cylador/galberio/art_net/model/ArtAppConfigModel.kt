/*
 * Holds a single switch value, which is 0 until a reply sets it.
 */
package cylador.galberio.art_net.model

import androidx.annotation.Keep

/** status 1 means the configured switch is on. */
@Keep
class ArtAppConfigModel {
    var status: Int = 0
}
