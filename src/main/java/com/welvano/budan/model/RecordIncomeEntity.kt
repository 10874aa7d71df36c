/*
 * Income record whose amount, type, remark and time are all strings defaulting to empty.
 */
package com.welvano.budan.model

data class RecordIncomeEntity(
    val id : String = "",
    val in_price : String = "", // 收入金额
    val type : String = "", // 获益类型
    val content : String = "", // 备注
    val create_at : String = "",
)
