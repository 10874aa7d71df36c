/*
 * Plain holder for one VIP plan's id, name, price, original price and duration, all strings.
 */
package com.welvano.budan.model

data class VipEntity(
    val id: String = "",
    val name: String = "",    // 名称
    val money: String = "",   // 价格
    val real_money: String = "",    // 原价
    val time: String = ""     // 时长
)
