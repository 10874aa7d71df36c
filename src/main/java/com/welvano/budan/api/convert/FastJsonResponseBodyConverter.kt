/*
 * Reads a response body fully as text, then parses it with fastjson2 into the reflected type given
 * at construction.
 */
package com.welvano.budan.api.convert

import com.alibaba.fastjson2.JSON
import okhttp3.ResponseBody
import retrofit2.Converter
import java.lang.reflect.Type

internal class FastJsonResponseBodyConverter<T>(
    private val mType: Type
) : Converter<ResponseBody, T> {

    override fun convert(value: ResponseBody): T {
        try {
            return JSON.parseObject(value.string(), mType)
        } finally {
            // Runs even when reading or parsing throws, so the body is always released.
            value.close()
        }
    }
}
