/*
 * Holds order data whose orderSn is read from the order_sn key; every field defaults to an empty
 * string.
 */
package com.welvano.budan.model

import com.alibaba.fastjson2.annotation.JSONField

data class ChargeEntity(
    @JSONField(name = "order_sn")
    val orderSn: String = "",
    val money: String = "",
            val bd: String = ""
) {
}
