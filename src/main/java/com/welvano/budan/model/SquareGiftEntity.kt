/*
 * Gift record; every field has a default, and only isCheck can change.
 */
package com.welvano.budan.model

data class SquareGiftEntity(
    val id: String = "",
    val name: String = "",
    val money: String = "",
    val status: String = "",
    val created_at: String = "",
    var isCheck: Boolean = false
)
