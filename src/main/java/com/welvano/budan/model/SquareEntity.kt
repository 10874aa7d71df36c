/*
 * Holds one post's data as plain values, with a nested type for each file attached to it; most
 * fields are strings defaulting to empty.
 */
package com.welvano.budan.model

/**
 * Only support, is_support and is_follow are var, so only those can change after creation; files
 * has no default and must always be passed.
 */
data class SquareEntity(
    val id: String = "",
    var support: String = "",
    val comment_count: String = "",
    val content: String = "",
    val create_at: String = "",
    val start_time: String = "",
    val end_time: String = "",
    val share: String = "",
    val look: String = "",
    val longitude: String = "",
    val latitude: String = "",
    val distance: String = "",
    var is_support: String = "",
    val head_path: String = "",
    val user_remark: String = "",
    val header_frame: String = "",
    val uid: String = "",
    val hid: String = "",
    val nicename: String = "",
    val is_vip: String = "",
    var is_follow: Boolean = false,
    val address: String = "",
    val files: List<SquareFileEntity>
) {
    /**
     * Every field is a String defaulting to empty, so an omitted value reads as empty rather than
     * null.
     */
    data class SquareFileEntity(
        val id: String = "",
        val s_id: String = "",
        val path: String = "",
        val sort: String = "",
        val status: String = "",
        val allow_at: String = "",
        val file_type: String = "",
        val play_path: String = ""
    )
}
