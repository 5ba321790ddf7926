package com.galberio.module_framework.network

/**
 * 请求失败的状态，code 为服务端或 HTTP 的错误码。
 */
open class ResponseState<T>(val code: Int = -1)

/** A request that failed in transport (no answer, or an HTTP error status). */
class NetResult(code: Int) : ResponseState<Any>(code)
