/*
 * Immutable record whose properties all default to empty strings, so it can be built with no
 * arguments.
 */
package com.welvano.budan.model

data class AuthEntity(
    val id: String = "",
    val name: String = "",
    val card_number: String = "",
    val card_frontval: String = "",
    val card_back: String = "",
    val card_hold: String = "",
    val status:String="",
    val content:String="",
    val create_at:String="",
    val allow_at:String=""
)
