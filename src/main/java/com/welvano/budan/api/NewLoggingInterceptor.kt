package com.welvano.budan.api

import com.blankj.utilcode.util.LogUtils
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * Logs each request and its response with their bodies (debug builds only, see HttpManager).
 */
class NewLoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val body = Buffer().also { request.body?.writeTo(it) }.readUtf8()
        LogUtils.d("--> ${request.method} ${request.url} $body")
        val response = chain.proceed(request)
        LogUtils.d("<-- ${response.code} ${request.url} ${response.peekBody(Long.MAX_VALUE).string()}")
        return response
    }
}
