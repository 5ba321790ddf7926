/*
 * Asks the art API to report an old material by id, discarding any failure.
 */
package cylador.galberio.galberio.art_upload

import art.api.ArtNetworkClient

internal class ReportOldMaterial(private val oldMaterialId: Int) {

    suspend operator fun invoke() {
        runCatching {
            ArtNetworkClient.getApiService().reportOldMaterial(oldMaterialId.toString())
        }
    }
}
