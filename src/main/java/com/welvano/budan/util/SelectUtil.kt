/*
 * Turns SelectInfoEntity items into plain strings: chosen indexes map to each item's value, and
 * the full list maps to names.
 */
package com.welvano.budan.util

import com.welvano.budan.model.SelectInfoEntity

object SelectUtil {

    /**
     * 选中的索引转成数组名字
     */
    fun getSelectNameArray(items: List<SelectInfoEntity.Item>?, indexs: List<Int>): Array<String> {
        val names = ArrayList<String>()
        indexs.forEach {
            var value = ""
            // Null items or an out-of-range index yield an empty string, so the output keeps one
            // entry per index, in order.
            items?.getOrNull(it)?.let { item ->
                value = item.value ?: ""
            }
            names.add(value)
        }
        return names.toTypedArray()
    }

    /**
     * 所有数据转名字
     */
    fun items2Names(items: List<SelectInfoEntity.Item>): List<String> {
        val names = ArrayList<String>()
        items.forEach {
            names.add(it.name ?: "")
        }
        return names
    }
}
