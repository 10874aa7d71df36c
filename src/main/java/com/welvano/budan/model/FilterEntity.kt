/*
 * Holds filter choices as three flags and six nullable-integer arrays, and implements Serializable
 * so it can be written with Java serialization.
 */
package com.welvano.budan.model

import java.io.Serializable

data class FilterEntity(
    var is_vip: Boolean = false,
    var is_head: Boolean = false,
    var is_online: Boolean = false,
    var age: Array<Int?> = arrayOf(),
    var height: Array<Int?> = arrayOf(),
    var weight: Array<Int?> = arrayOf(),
    var type: Array<Int?> = arrayOf(),
    var face: Array<Int?> = arrayOf(),
    var role: Array<Int?> = arrayOf()
) : Serializable {

    /**
     * True once any flag is set or any array has an element, even a null one; empty arrays mean no
     * choice.
     */
    val isSelected: Boolean
        get() = is_head || is_vip || is_online || age.isNotEmpty() || height.isNotEmpty()
                    || weight.isNotEmpty() || type.isNotEmpty() || face.isNotEmpty() || role.isNotEmpty()

}
