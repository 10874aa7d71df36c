/*
 * Wraps a nullable value, and isEmpty is true exactly when get() returns null.
 */
package com.welvano.budan.model

/**
 * describe ： 可能为空的数据包装
 */
class HttpData<T>(private val optional: T?) {
    val isEmpty: Boolean
        get() = optional == null

    fun get(): T? {
        return optional
    }
}
