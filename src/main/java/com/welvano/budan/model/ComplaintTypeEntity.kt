/*
 * Holds two lists of complaint options, locations and types, each pairing a numeric id with its
 * text.
 */
package com.welvano.budan.model

import com.alibaba.fastjson2.annotation.JSONField

data class ComplaintTypeEntity(
    val location: List<Location>,
    val type: List<Type>,
) {
    data class Location(

        @param:JSONField(name = "location_id")
        val locationId: Int,
        val data: String,
    )

    data class Type(
        val type: Int,
        val data: String,
    )
}
