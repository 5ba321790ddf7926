/*
 * Callers branch on isSucces, so every code other than 200 counts as failure, with no finer split.
 */
package cylador.galberio.art_net

import androidx.annotation.Keep

/**
 * Envelope of every backend reply. Code 200 is success; on failure message carries the server's
 * error text (for example "FailedOperation.NoFaceDetected") and data may be null.
 */
@Keep
class ArtApiResponse<T>(
    val code: Int,
    val message: String?,
    val data: T,
) {
    val isSucces: Boolean get() = code == 200
}
