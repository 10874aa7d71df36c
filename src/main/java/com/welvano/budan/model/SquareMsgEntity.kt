package com.welvano.budan.model

/**
 * pyq评论
 */
data class SquareMsgEntity(
    val id: String = "",
    val s_id: String = "",
    val s_c_id: String = "",
    val content: String = "",
    val create_at: String = "",
    val uid: String = "",
    val nicename: String = "",
    val is_vip: String = "",
    val s_content: String = "",
    val comment: String? = null,
    val file: String = "",
    val path: String = ""
)
