package com.welvano.budan.model

/**
 * The WeChat pay request parsed from the top-up answer.
 */
data class WXPayEntity(
    val appid: String = "",
    val partnerid: String = "",
    val prepayid: String = "",
    val noncestr: String = "",
    val timestamp: String = "",
    val sign: String = "",
)
