package com.welvano.budan.api

import com.welvano.budan.model.HttpData
import com.welvano.budan.model.HttpResult
import io.reactivex.rxjava3.functions.Function

/**
 * Unwraps the server's envelope: its data on APIConstants.CODE_SUCCESS, else an APIException with
 * the server's code and message.
 */
class HttpResultFunction<T> : Function<HttpResult<T>, HttpData<T>> {
    override fun apply(result: HttpResult<T>): HttpData<T> {
        if (result.code != APIConstants.CODE_SUCCESS) {
            throw APIException(result.code, result.message)
        }
        return result.transform()
    }
}
