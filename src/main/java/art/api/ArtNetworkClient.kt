/*
 * Supplies one process-wide ArtApi service, created lazily and under a lock on first use. It is
 * built through NetworkClient.createService with ArtApi.defaultBaseUrl. The two overrides
 * customize the OkHttp and Retrofit builders: an upload-URL interceptor, two-minute timeouts, Gson
 * conversion and the framework's call adapters.
 */
package art.api

import java.util.concurrent.TimeUnit

import com.galberio.module_framework.network.CallAdapterFactories
import com.galberio.module_framework.network.NetworkClient

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ArtNetworkClient : NetworkClient() {

    companion object {
        private val clientHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ArtNetworkClient() }
        /**
         * Built on first getApiService call, fixing the base URL at defaultBaseUrl; later
         * overrideHost changes never reach this instance.
         */
        private val serviceHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            getInstance().createService(ArtApi::class.java, ArtApi.defaultBaseUrl)
        }

        private fun getInstance(): ArtNetworkClient = clientHolder.value

        fun getApiService(): ArtApi = serviceHolder.value
    }

    /**
     * Connect, read and write each get a separate two-minute limit.
     */
    override fun configureOkHttp(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        // Add upload url interceptor
        builder.addInterceptor(UploadUrlInterceptor())
        return builder
            .connectTimeout(2, TimeUnit.MINUTES)
            .readTimeout(2, TimeUnit.MINUTES)
            .writeTimeout(2, TimeUnit.MINUTES)
    }

    /**
     * Gson converts JSON responses into the ArtApiResponse types declared in ArtApi.
     */
    override fun configureRetrofit(builder: Retrofit.Builder): Retrofit.Builder {
        return builder
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CallAdapterFactories.create())
    }
}
