// Stand-in only (no such class in Tencent COS, which is not served here): the HTTP client the COS
// stand-in sends its uploads with. A test or the backend stand-in may replace it, for example with
// a client that reaches the fake backend.
package com.tencent.cos.xml;

import okhttp3.OkHttpClient;

public final class CosStandIn {
    public static volatile OkHttpClient httpClient = new OkHttpClient();

    private CosStandIn() {
    }
}
