/*
 * Models a frame entry and its nested goods as plain data, with fastjson2 JSONField names mapping
 * snake_case JSON keys onto camelCase properties.
 */
package com.welvano.budan.model

import com.alibaba.fastjson2.annotation.JSONField

data class FrameListEntity(
    val hid: String? = "",
    val name: String? = "",
    val type: Int? = 0,
    @JSONField(name = "r_tag") val rTag: String? = "",
    @JSONField(name = "l_tag") val lTag: String? = "",
    @JSONField(name = "header_frame") val headerFrame: String? = "",
    @JSONField(name = "is_use") val isUse: Int? = 0,
    @JSONField(name = "end_time") val endTime: Int? = 0,

    val goods: MutableList<FrameGood>? = null,
    var isCheck: Boolean = false,
) {
    data class FrameGood(
        val gid: String? = "",
        val name: String? = "",
        @JSONField(name = "exp_day") val expDay: String? = "",
        val price: String? = "",
        val hid: String? = "",
    )
}
