/*
 * Runs a receiver lambda on input either way, returning its result only when isReturn is true,
 * else null.
 */
package com.welvano.budan

class fanXing<T>(private val isReturn: Boolean, val input: T) {

    fun <R> map(mapAction: T.() -> R):R? = input.run {
        val mapped = mapAction()
        return if (isReturn){
            mapped
        }else{
            return@run null
        }
    }
}
