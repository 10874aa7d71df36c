/*
 * Holds one purchase record as plain strings, every field defaulting to empty so an argument-less
 * instance exists.
 */
package com.welvano.budan.model

data class RecordBuyEntity(
    val id : String = "",
    val type : String = "",
    val n_price : String = "",
    val a_price : String = "",
    val n_money : String = "",
    val a_money : String = "",
    val to_user : String = "",
    val to_uid : String = "",
    val content : String = "",
    val create_at : String = "",
    val icon : String = "",
)
