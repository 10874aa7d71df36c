/*
 * Serializes any outgoing Retrofit request value to JSON bytes with fastjson2, then wraps those
 * bytes as an OkHttp body labelled as UTF-8 JSON.
 */
package com.welvano.budan.api.convert

import com.alibaba.fastjson2.JSON
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Converter

internal class FastJsonRequestBodyConverter<T> : Converter<T, RequestBody> {
    private val MEDIA_TYPE = "application/json; charset=UTF-8".toMediaType()

    override fun convert(value: T): RequestBody {
        return JSON.toJSONBytes(value).toRequestBody(MEDIA_TYPE)
    }
}
