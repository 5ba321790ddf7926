/*
 * Holds one moderation verdict as text, which stays empty until a reply fills it.
 */
package cylador.galberio.art_net.model

import androidx.annotation.Keep

/** suggestion is "Pass" for an accepted image. */
@Keep
class ArtImageModerationModel {
    var suggestion: String = ""
}
