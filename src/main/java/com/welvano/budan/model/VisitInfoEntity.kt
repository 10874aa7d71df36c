/*
 * Plain holder for visit counters and flags, all integers that default to 0.
 */
package com.welvano.budan.model

data class VisitInfoEntity(
    val visit_count: Int = 0,                // 待去看的数量
    val to_visit_count: Int = 0,             // 次数
    val is_no_visit: Int = 0,                // 是否禁止探视
    val today_visit: Int = 0                 // 0-提醒1-今日可探访
)
