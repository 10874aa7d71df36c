/*
 * Immutable record in which every property defaults to empty text, except is_use, which defaults
 * to 0.
 */
package com.welvano.budan.model

data class BackgroundEntity(
    val id: String = "",
    val name: String = "",
    val path: String = "",
    val status: String = "",
    val is_vip: String = "",
    val thumb_path: String = "",
    val real_path: String = "",
    val is_use: Int = 0
)
