package com.welvano.budan.api

import com.welvano.budan.util.HttpReqUtil
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * Adds the common headers of HttpReqUtil to every request, signing the request body.
 */
class RequestHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val body = Buffer().also { request.body?.writeTo(it) }.readUtf8()
        val builder = request.newBuilder()
        HttpReqUtil.genReqHeaderMap(HttpReqUtil.signReqJsonBody(body), null).forEach { (name, value) ->
            builder.header(name, value)
        }
        return chain.proceed(builder.build())
    }
}
