/*
 * Holds a grade record as five non-null strings, each defaulting to empty.
 */
package com.welvano.budan.model

data class GradeEntity(
    val id: String = "",
    val grade: String = "",
    val type: String = "",
    val content: String = "",
    val create_at: String = ""
)
