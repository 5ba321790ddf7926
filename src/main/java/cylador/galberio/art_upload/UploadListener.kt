/*
 * Forwards COS upload outcomes to two plain callbacks. A failure passes a client error code and a
 * service error code. A success passes the access URL and the path given at construction.
 */
package cylador.galberio.art_upload

import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult

class UploadListener(
    private val onSuccessCallback: (String, String) -> Unit,
    private val path: String,
    private val onFailCallback: (Int, String) -> Unit
) : CosXmlResultListener {
    override fun onFail(
        request: CosXmlRequest?,
        clientException: CosXmlClientException?,
        serviceException: CosXmlServiceException?
    ) {
        // Missing exceptions default to -1 and "error!", so a service-only failure reports -1
        // alongside its code.
        onFailCallback.invoke(clientException?.errorCode ?: -1, serviceException?.errorCode ?: "error!")
    }

    override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?) {
        // A reported success with a null or empty access URL goes to the failure callback as -200.
        if (result?.accessUrl.isNullOrEmpty()) {
            onFailCallback(-200, "-200")
        } else {
            onSuccessCallback.invoke(result!!.accessUrl, path)
        }
    }

}
