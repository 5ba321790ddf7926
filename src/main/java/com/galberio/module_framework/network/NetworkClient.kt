/*
 * Builds Retrofit services over one OkHttpClient per NetworkClient instance. Subclasses adjust the
 * two builders through the open hooks, and createService wraps the shared client in a new Retrofit
 * for each base URL. CallAdapterFactories gives a factory that declines every return type.
 */
package com.galberio.module_framework.network

import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * 网络请求客户端基类：子类通过 [configureOkHttp] / [configureRetrofit] 定制，再用 [createService] 创建接口。
 */
open class NetworkClient {

    /**
     * lazy runs configureOkHttp on the first createService, after the subclass is fully
     * constructed, and only once per instance.
     */
    private val okHttpClient: OkHttpClient by lazy { configureOkHttp(OkHttpClient.Builder()).build() }

    fun <T> createService(serviceClass: Class<T>, baseUrl: String): T {
        // Retrofit rejects a base URL whose path does not end in a slash, with
        // IllegalArgumentException.
        return configureRetrofit(Retrofit.Builder().baseUrl(baseUrl).client(okHttpClient))
            .build()
            .create(serviceClass)
    }

    open fun configureOkHttp(builder: OkHttpClient.Builder): OkHttpClient.Builder = builder

    open fun configureRetrofit(builder: Retrofit.Builder): Retrofit.Builder = builder
}

object CallAdapterFactories {
    /**
     * The services use suspend functions, which Retrofit adapts itself; this factory adapts no
     * other return type, so every lookup falls through to Retrofit's built-in adapters.
     */
    fun create(): CallAdapter.Factory = object : CallAdapter.Factory() {
        // Returning null tells Retrofit to ask the next factory.
        override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? = null
    }
}
