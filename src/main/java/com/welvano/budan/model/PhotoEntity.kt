/*
 * Photo record with integer permission, status, heat and like flags, plus its list of files.
 */
package com.welvano.budan.model

data class PhotoEntity(
    val is_allow: Int = 1, // 是否允许看
    val photoStatus: Int = 1, // 状态
    val photoHots: Int = 0, // 热度
    val is_support: Int = 0, // 是否已点赞
    val files: List<PhotoFileEntity>,
) {
    /**
     * One image file, keeping the thumbnail and original paths separately.
     */
    data class PhotoFileEntity(
        val id: String = "",
        val uid: String = "",
        val thumb_path: String = "", // 缩略图
        val real_path: String = "", // 原图
        val status: String = "", // 状态
        val sort: String = ""// 排序
    )
}
