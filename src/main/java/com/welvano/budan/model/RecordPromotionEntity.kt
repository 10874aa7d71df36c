/*
 * Promotion entry whose @JSONField names map the snake_case keys start_time, t_id and is_use onto
 * camelCase properties.
 */
package com.welvano.budan.model

import com.alibaba.fastjson2.annotation.JSONField

/**
 * Every property is nullable even with a default, so readers must handle null.
 */
data class RecordPromotionEntity(
    val name : String? = "",
    val icon : String? = "",
    @JSONField(name = "start_time") val startTime : String? = "", // 开始时间
    @JSONField(name = "t_id") val tId : String? = "",
    val num : String? = "",
    @JSONField(name = "is_use") val isUse : Boolean? = false,
)
