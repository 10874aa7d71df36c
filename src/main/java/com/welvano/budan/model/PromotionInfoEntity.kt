package com.welvano.budan.model

import com.alibaba.fastjson2.annotation.JSONField

/**
 * describe ：推广信息实体
 */
data class PromotionInfoEntity(  @JSONField(name = "all_time")
                                  val allTime: Int = 0,
                                 @JSONField(name = "continue_time")
                                  val continueTime: Int = 0,
                                 @JSONField(name = "is_active")
                                  val isActive: Boolean = true ,
                                 @JSONField(name = "look_count")
                                  val lookCount: Int = 0 ,
                                 @JSONField(name = "look_detail_count")
                                  val lookDetailCount: Int = 0)
