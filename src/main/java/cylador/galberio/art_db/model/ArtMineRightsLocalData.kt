/*
 * Holds one rights entry whose name, type, description and icon (default empty, ADS, 0) are
 * read-only from outside, while availableCount is writable.
 */
package cylador.galberio.art_db.model

import androidx.annotation.Keep

@Keep
class ArtMineRightsLocalData {
    var rightsName = ""
        private set

    var rightsType: RightsType = RightsType.ADS
        private set

    var rightsDescription = ""
        private set

    var icon: Int = 0
        private set

    var availableCount = 0

    fun setRightsNameAndDescription(rightsType: RightsType) {

    }
}
