/*
 * An immutable request carrying the cosPath of the image to check.
 */
package cylador.galberio.art_net.model

import androidx.annotation.Keep

@Keep
class ArtImageCheckRequest(val cosPath: String)
