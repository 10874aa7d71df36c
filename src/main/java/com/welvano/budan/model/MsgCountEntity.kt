package com.welvano.budan.model

/**
 * describe ：消息数量实体类
 */
data class MsgCountEntity(val zCount: String = "",
                          val mCount: String = "",
                          val pCount: String = "",
                          val aCount: Int = 0
)
