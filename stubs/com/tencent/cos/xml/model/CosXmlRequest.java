// Stand-in for Tencent COS's CosXmlRequest (not served here). The app only names the type in its
// listeners; the stand-in passes null.
package com.tencent.cos.xml.model;

public abstract class CosXmlRequest {
}
