package cylador.galberio.galberio.art_upload

import api.ArtApiClient

internal class ReportOldMaterial(private val oldMaterialId: Int) {

    suspend operator fun invoke() {
        // Failures are swallowed, so the report never affects the upload result.
        runCatching {
            ArtApiClient.getApi().reportOldMaterial(oldMaterialId.toString())
        }
    }
}
