// Stand-in for Tencent COS's CosXmlResult (not served here): a finished request, with the URL of the
// object it stored.
package com.tencent.cos.xml.model;

public class CosXmlResult {
    public String accessUrl;
}
