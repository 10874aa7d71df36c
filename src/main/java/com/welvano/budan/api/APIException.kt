/*
 * Wraps API failures as unchecked exceptions that may carry the server's result code, and
 * substitutes a fixed fallback message when the server's message is empty.
 */
package com.welvano.budan.api

import android.text.TextUtils

/**
 * Api异常
 */
open class APIException : RuntimeException {

    var code: String? = null
        private set


    /**
     * Only this constructor sets code; the message-only constructor leaves it null.
     */
    constructor(resultCode: String, responseMessage: String) : this(
            getApiExceptionMessage(resultCode, responseMessage)) {
        this.code = resultCode
    }

    constructor(detailMessage: String) : super(detailMessage)

    companion object {

        private fun getApiExceptionMessage(code: String, responseMessage: String): String {
            return if (TextUtils.isEmpty(responseMessage)) "未知错误" else responseMessage
        }
    }
}
