// Stand-in for Tencent COS's CosXmlClientException (not served here): a failure on the client's
// side. Codes the stand-in uses: 10000 no bucket, 10003 source file missing, 20001 I/O or network.
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {
    public final int errorCode;

    public CosXmlClientException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
