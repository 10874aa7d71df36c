package com.welvano.budan

class fanXing<T>(private val isReturn: Boolean, val inputType: T) {

    /**
     * mapAction always runs, even when isReturn is false; its result is then dropped and null
     * returned.
     */
    fun <R> map(mapAction: T.() -> R):R? = inputType.run {
        val runOOO = mapAction()
        return if (isReturn){
            runOOO
        }else{
            return@run null
        }
    }
}
