/*
 * Holds one endpoint string, which stays empty until a reply fills it.
 */
package cylador.galberio.art_net.model

import androidx.annotation.Keep

@Keep
class ArtMaterialCdnData {
    var endpoint: String = ""
}
