/*
 * Wraps a COS upload task in a callback that cancels it, whatever cause arrives.
 */
package cylador.galberio.art_upload

import com.tencent.cos.xml.transfer.COSXMLUploadTask

class CancelUploadHandler(private val cosXmlUploadTask: COSXMLUploadTask) :
    Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        cosXmlUploadTask.cancel()
    }

}
