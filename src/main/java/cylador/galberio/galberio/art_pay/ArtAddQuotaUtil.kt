package cylador.galberio.galberio.art_pay

import android.util.Log
import art.api.ArtNetworkClient
import com.google.gson.Gson
import kotlinx.coroutines.delay
import cylador.galberio.art_db.model.ArtRechargeFail
import cylador.galberio.art_net.model.ArtAddQuotaRequest
import database.ArtDatabase

object ArtAddQuotaUtil {

    const val TAG = "AddQuotaUtil"

    suspend fun addQuotaV2(request: ArtAddQuotaRequest): Boolean {
        // Six attempts in total. The first five failures wait 1000, 2000, 4000, 8000 and 16000 ms,
        // so the last try starts about 31 s in.
        val ret = retryWithExponentialBackoff(6, 1000, 2.0) {
            val response = ArtNetworkClient.getApiService().addQuotaAndroid(request)
            if (response.isSucces) {
                response
            } else {
                // Throwing turns a non-success status into a failed attempt, so it is retried like
                // a network error.
                throw Exception("Invalid response status: ${response.code}")
            }
        }

        // A storage error is swallowed, so the result only reflects the network call.
        kotlin.runCatching {
            ret.onFailure {
                // The request is kept as JSON for tryRechargeFailAgain to send later.
                val lRech = ArtRechargeFail(Gson().toJson(request), System.currentTimeMillis())
                ArtDatabase.getRechargeFailDao().insertOrReplace(lRech)  // ghi request add quota bị lỗi do không gọi đc addquota
            }
        }
        return ret.isSuccess
    }


    /**
     * Retries a block of code with exponential backoff.
     * @param times Number of retry attempts
     * @param initialDelay Initial delay in milliseconds
     * @param factor Factor by which the delay increases
     * @param block The code to execute
     * @return The result of the block execution
     */
    private suspend fun <T> retryWithExponentialBackoff(
        times: Int,
        initialDelay: Long,
        factor: Double,
        block: suspend () -> T
    ): Result<T> {
        var currentDelay = initialDelay
        repeat(times - 1) {
            // A success returns from the whole function, not just this iteration.
            return try {
                Result.success(block())
            } catch (e: Exception) {
                // Log retry attempt
                Log.e(TAG, "Attempt ${it + 1} failed: ${e.message}")
                delay(currentDelay)
                currentDelay = (currentDelay * factor).toLong()
                // Continue to next attempt
                return@repeat
            }
        }
        // Last attempt; its error is returned as a failure
        return try {
            Result.success(block())
        } catch (e: Exception) {
            Result.failure(e)
        }
    }


    suspend fun tryRechargeFailAgain() {
        val lListFail = ArtDatabase.getRechargeFailDao().getAll() ?: return
        // A row is deleted whenever the call returns without throwing, whatever its status. A
        // thrown call keeps the row for the next run.
        lListFail.forEach { Fail ->
            kotlin.runCatching {
                if (Fail.requestJson != null) {
                    val lReq = Gson().fromJson(Fail.requestJson, ArtAddQuotaRequest::class.java)
                    ArtNetworkClient.getApiService().addQuotaAndroid(lReq)
                } else {
                    kotlin.runCatching { ArtDatabase.getRechargeFailDao().delete(Fail) }
                }
            }.onSuccess {
                // Drop the stored request once it went through
                kotlin.runCatching { ArtDatabase.getRechargeFailDao().delete(Fail) }
            }
        }
    }
}
