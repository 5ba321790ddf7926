// Stand-in for Tencent COS's CosXmlServiceException (not served here): the server refused a request.
// The stand-in's error code is the HTTP status of that answer, as text ("403").
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {
    private String errorCode;

    public CosXmlServiceException(String message) {
        super(message);
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
