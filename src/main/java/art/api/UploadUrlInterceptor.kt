/*
 * Rewrites any request whose encoded path contains "getUploadUrl" so it is sent with FORCE_NETWORK
 * cache control and never served from cache. All other requests pass through unchanged.
 */
package art.api

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

class UploadUrlInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val encodedPath = original.url.encodedPath
        if (encodedPath.contains("getUploadUrl")) {
            val req = original.newBuilder()
                .cacheControl(CacheControl.FORCE_NETWORK)
                .build()
            return chain.proceed(req)
        }
        return chain.proceed(original)
    }
}
