// Stand-in for Tencent COS's COSXMLTask (not served here): a running transfer that reports progress
// and its one result to its listeners. A result that comes before the result listener is set is
// handed over when it is set. After cancel() no listener is called.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlResult;

public abstract class COSXMLTask {
    private CosXmlResultListener resultListener;
    private volatile CosXmlProgressListener progressListener;
    private boolean finished;
    private CosXmlResult result;
    private CosXmlClientException clientException;
    private CosXmlServiceException serviceException;
    volatile boolean cancelled;

    public void setCosXmlResultListener(CosXmlResultListener resultListener) {
        synchronized (this) {
            this.resultListener = resultListener;
        }
        report();
    }

    public void setCosXmlProgressListener(CosXmlProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void cancel() {
        cancelled = true;
        onCancel();
    }

    abstract void onCancel();

    void progress(long complete, long target) {
        CosXmlProgressListener listener = progressListener;
        if (listener != null && !cancelled) {
            listener.onProgress(complete, target);
        }
    }

    void finish(CosXmlResult result, CosXmlClientException clientException, CosXmlServiceException serviceException) {
        synchronized (this) {
            finished = true;
            this.result = result;
            this.clientException = clientException;
            this.serviceException = serviceException;
        }
        report();
    }

    private void report() {
        CosXmlResultListener listener;
        synchronized (this) {
            if (!finished || resultListener == null || cancelled) {
                return;
            }
            listener = resultListener;
            resultListener = null;
        }
        if (result != null) {
            listener.onSuccess(null, result);
        } else {
            listener.onFail(null, clientException, serviceException);
        }
    }
}
