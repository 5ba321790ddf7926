/*
 * Rewrites HTTP cache headers in an OkHttp chain based on connectivity, which it checks with
 * NetworkUtils before proceeding and again afterwards. Offline requests are forced to the cache,
 * and their responses get a max-age of one hour. Online responses get only-if-cached with a
 * max-stale of cacheDays days.
 */
package app.cache

import com.galberio.module_framework.base.app
import com.galberio.module_framework.network.NetworkUtils
import java.io.IOException
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

class CacheInterceptor : Interceptor {

    /**
     * Days of staleness allowed on online responses; the no-argument constructor keeps 7.
     */
    var cacheDays: Int = 7

    constructor(cacheDays: Int) {
        this.cacheDays = cacheDays
    }

    constructor()


    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        if (!NetworkUtils.isNetworkAvailable(app)) {
            request = request.newBuilder()
                .cacheControl(CacheControl.FORCE_CACHE)
                .build()
        }
        val response: Response = chain.proceed(request)
        return if (!NetworkUtils.isNetworkAvailable(app)) {
            // 无网络情况下
            val maxAge = 60 * 60;
            // 清除头信息
            response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, max-age=$maxAge")
                .build()
        } else {
            // 有网络情况下
            val maxStale: Int = cacheDays * 24 * 60 * 60
            // With the default 7 days, maxStale is 7 * 24 * 60 * 60 = 604800 seconds.
            response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, only-if-cached, max-stale=$maxStale")
                .build()
        }
    }
}
