/*
 * Carries identity, profile and follow fields, each with a default value.
 */
package com.welvano.budan.model

/**
 * Only is_follow can change; numbers default to 0, others to empty strings.
 */
data class SquareLikeEntity(
    val id: String = "",

	val uid: String = "",

	val nicename: String = "",

	val path: String = "",

	val create_at: String = "",

	var is_follow: Boolean = false,

    val role: String = "",

    val remark: String= "",

    val distance: String= "",

    val header_frame: String= "",

    val head_path: String= "",

    val is_vip: Int = 0,

    val weight: Int = 0,

    val height: Int = 0,

    val age: Int = 0,

    val sex: Int = 0
)
