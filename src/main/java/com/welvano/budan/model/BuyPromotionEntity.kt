/*
 * Holds a promotion parsed from JSON with fastjson2, with its items in a nested Detail list.
 * JSONField names map snake_case keys such as create_at and t_id onto camelCase properties; the
 * list defaults to null while the strings default to empty.
 */
package com.welvano.budan.model

import com.alibaba.fastjson2.annotation.JSONField

data class BuyPromotionEntity(
    @JSONField(name = "detail")
    val detail: List<Detail>? = null,
    @JSONField(name = "icon")
    val icon: String? = "",
    @JSONField(name = "id")
    val id: String? = "",
    @JSONField(name = "name")
    val name: String? = "",
    @JSONField(name = "time")
    val time: String? = ""
) {
    data class Detail(
        @JSONField(name = "create_at")
        val createAt: String? = "",
        @JSONField(name = "effect_image")
        val effectImage: String? = "",
        @JSONField(name = "id")
        val id: String? = "",
        @JSONField(name = "image")
        val image: String? = "",
        @JSONField(name = "name")
        val name: String? = "",
        @JSONField(name = "num")
        val num: String? = "",
        @JSONField(name = "price")
        val price: String? = "",
        @JSONField(name = "status")
        val status: String? = "",
        @JSONField(name = "t_id")
        val tId: String? = "",
        @JSONField(name = "time")
        val time: String? = ""
    ) {
        /**
         * Declared in the body rather than the constructor, so it is left out of the data class
         * equals, hashCode, copy and toString, keeping mutable selection state apart from the
         * parsed fields.
         */
        var isCheck: Boolean = false
    }
}
