/*
 * Maps the server's unified response, where data is read from the JSON key "info", and transform()
 * wraps that data in HttpData.
 */
package com.welvano.budan.model

import com.alibaba.fastjson2.annotation.JSONField

/**
 * describe ： HTTP服务器统一返回的结果
 */
class HttpResult<T> {
    @JSONField(name = "info")
    var data: T? = null

    @JSONField(name = "code")
    var code: String = ""

    @JSONField(name = "message")
    var message: String = ""

    fun transform(): HttpData<T> {
        return HttpData(data)
    }
}
