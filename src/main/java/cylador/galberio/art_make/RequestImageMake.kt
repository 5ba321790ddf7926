/*
 * Returns the raw reply envelope, which is the type that saveImageResult and
 * saveImageResultInBackground take to store and post a make.
 */
package cylador.galberio.art_make

import art.api.ArtNetworkClient
import okhttp3.RequestBody
import cylador.galberio.art_net.ArtApiResponse
import cylador.galberio.art_net.model.ArtMakeModel

/**
 * Sends body unchanged to imageFusion; exceptions propagate to the caller.
 */
suspend fun requestImageMake(
    body: RequestBody,
): ArtApiResponse<ArtMakeModel> {
    return ArtNetworkClient.getApiService().imageFusion(body)
}
