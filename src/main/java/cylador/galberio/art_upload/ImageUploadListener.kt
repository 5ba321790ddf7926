/*
 * Bridges a COS upload result listener into a suspended coroutine's continuation. The continuation
 * resumes with an ImageUploadData holding the path and access URL, or with an exception. On
 * failure it resumes with a generic exception. When a check is required, success launches a
 * main-scope coroutine that calls the moderation API and deletes the local file. It resumes
 * normally only if moderation passes.
 */
package cylador.galberio.art_upload

import android.util.Log

import com.galberio.module_framework.base.BaseApplication
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult

import java.io.File

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import cylador.faceapp.galberio.R
import cylador.galberio.art_net.model.ArtImageCheckRequest
import art.api.ArtNetworkClient

class ImageUploadListener(private val needsCheck: Boolean, private val continuation: CancellableContinuation<CosUploadManager.ImageUploadData>, private val cosPath: String, private val file: File) : CosXmlResultListener {
    override fun onFail(
        request: CosXmlRequest?,
        clientException: CosXmlClientException?,
        serviceException: CosXmlServiceException?
    ) {
        // Client and service exception details are not passed on, so callers only see this fixed
        // message.
        continuation.resumeWithException(Throwable("upload fail"))
    }

    override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?) {
        if (needsCheck) {
            // Run the moderation check on the uploaded image, then drop the local file
            MainScope().launch {
                // runCatching turns a thrown network or parse error into a failed result. That
                // result falls into the rejection branch below instead of escaping the coroutine.
                val moderation = runCatching {
                    ArtNetworkClient.getApiService().checkImageModeration(ArtImageCheckRequest(cosPath))
                }
                // Runs whether moderation passed, failed or threw, and a failed delete is
                // swallowed. Only this branch deletes the file.
                runCatching { file.delete() }
                // Passes only when the call returned, isSucces is true and suggestion is exactly
                // "Pass". For example, "Block" or a thrown call resumes with the localized
                // review-failed error.
                if (moderation.getOrNull() != null && moderation.getOrNull()?.isSucces == true && moderation.getOrNull()!!.data.suggestion == "Pass") {
                    Log.e("cosXmlUploadTask", result?.accessUrl ?: "")
                    Log.e("cosXmlUploadTask", result?.toString() ?: "")
                    continuation.resume(CosUploadManager.ImageUploadData(cosPath, result?.accessUrl))
                } else {
                    continuation.resumeWithException(Throwable(BaseApplication.app.getString(R.string.str_avatar_review_failed)))
                }
            }
        } else {
            // Resumes straight away with no moderation, and the access URL is null when result is
            // null.
            continuation.resume(CosUploadManager.ImageUploadData(cosPath, result?.accessUrl))
        }

    }
}
