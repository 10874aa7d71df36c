/*
 * Plugs fastjson2 into Retrofit: create() is the only way to get an instance, and every body type
 * is handed to a fastjson converter whatever its annotations.
 */
package com.welvano.budan.api.convert

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Reads and writes bodies as JSON with fastjson2.
 */
class FastJsonConverterFactory private constructor() : Converter.Factory() {

    companion object {
        fun create() = FastJsonConverterFactory()
    }

    /**
     * Each response type is claimed, and the Type is passed on so the converter knows what to
     * parse the body into.
     */
    override fun responseBodyConverter(
        type: Type, annotations: Array<out Annotation>, retrofit: Retrofit
    ): Converter<ResponseBody, *> = FastJsonResponseBodyConverter<Any>(type)

    override fun requestBodyConverter(
        type: Type, parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>, retrofit: Retrofit
    ): Converter<*, RequestBody> = FastJsonRequestBodyConverter<Any>()
}
