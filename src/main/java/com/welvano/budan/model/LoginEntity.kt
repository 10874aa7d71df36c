/*
 * Login result read from the JSON keys access_token, id and is_over, with isOver defaulting to
 * false.
 */
package com.welvano.budan.model

import com.alibaba.fastjson2.annotation.JSONField

data class LoginEntity(@JSONField(name = "access_token") val accessToken: String,
                       @JSONField(name = "id") val userId: String,
                       @JSONField(name = "is_over") val isOver:Boolean = false
)
