/*
 * Pairs a region id with its country text, which starts empty.
 */
package cylador.galberio.art_net.model

import androidx.annotation.Keep

/** country holds the language tags the region serves, matched by substring. */
@Keep
class ArtRegionModel {
    var id: Int = 0
    var country: String = ""
}
