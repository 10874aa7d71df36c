/*
 * Describes one charge record; the amount, count and status stay strings, so callers must parse
 * them, and every field defaults to empty text.
 */
package com.welvano.budan.model

data class RecordChargeEntity(
    val id                    :String             = "",
    val money              :String             = "",
    val buy_number              :String             = "",
    val status            :String             = "",
    val pay_type                  :String             = "",
    val create_at                 :String             = "",
    val update_at                 :String             = "",
)
