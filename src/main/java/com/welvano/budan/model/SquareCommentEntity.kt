package com.welvano.budan.model

/**
 * A comment on a trend with its replies; is_vip is 1 for a VIP author.
 */
data class SquareCommentEntity(
    val id: String = "",
    val uid: String = "",
    val nicename: String = "",
    val head_path: String = "",
    val header_frame: String = "",
    val is_vip: Int = 0,
    val create_at: String = "",
    val comment: String = "",
    val sub_comment: List<SubComment>? = null,
) {
    /**
     * A reply from nicename to to_nicename.
     */
    data class SubComment(
        val id: String = "",
        val uid: String = "",
        val nicename: String = "",
        val to_nicename: String = "",
        val comment: String = "",
    )
}
