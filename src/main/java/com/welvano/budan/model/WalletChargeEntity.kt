/*
 * Holds one wallet top-up package; isCheck is the only mutable field, so it can be toggled after
 * construction.
 */
package com.welvano.budan.model

data class WalletChargeEntity(
    val id: String = "",         // 充值包id
    val money: String = "",      // 金额
    val yb: String = "",         // 元宝数量
    val present: String = "",    // 10含增送10%、两位表示减送0.85的八五折
    var isCheck: Boolean = false
)
