/*
 * Builds the header map sent with network requests. A parameter map is serialized to JSON with
 * fastjson and passed to signReqJsonBody. The result goes into the headers as the signature, next
 * to the app id, the app's version name and a fixed termType.
 */
package com.welvano.budan.util

import com.alibaba.fastjson2.JSON
import com.blankj.utilcode.util.AppUtils

object HttpReqUtil {
    private const val APP_ID = ""
    private const val PUBLIC_KEY =
        "//++"

    /**
     * 网络访问需要的Header头设置
     */
    fun genReqHeaderMap(map: Map<String, Any>, random: String = ""): Map<String, String> {
        // The JSON text of the map is what gets signed, so the same keys and values must be sent
        // as the request body.
        val json = JSON.toJSONString(map)
        return genReqHeaderMap(signReqJsonBody(json), random)
    }

    /**
     * A new map is built on every call; only these four keys are set.
     */
    fun genReqHeaderMap(signature: String, random: String?): Map<String, String> {
        val map: MutableMap<String, String> = HashMap()
        map["appid"] = APP_ID
        map["version"] = AppUtils.getAppVersionName().toString()
        map["signature"] = signature
        map["termType"] = "0"
        return map
    }

    fun signReqJsonBody(jsonBody: String): String {
        return ""
    }
}
