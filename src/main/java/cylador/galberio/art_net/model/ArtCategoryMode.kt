/*
 * A category entry: a numeric id and a name that may be null.
 */
package cylador.galberio.art_net.model

import androidx.annotation.Keep

@Keep
class ArtCategoryMode {
    var id: Int = 0
    var name: String? = null
}
