@file:JvmName("TestKt")

package com.welvano.budan

/**
 * Throws IndexOutOfBoundsException for an index out of range; equal indices leave the list
 * unchanged.
 */
fun <T> MutableList<T>.exchange(fromIndex: Int, toIndex: Int) {
    val temp = this[fromIndex]
    this[fromIndex] = this[toIndex]
    this[toIndex] = temp
}

/**
 * An empty list sums to 0, so this is true. Overflow keeps parity.
 */
val List<Int>.sumIsEven: Boolean
    get() = sum() % 2 == 0
