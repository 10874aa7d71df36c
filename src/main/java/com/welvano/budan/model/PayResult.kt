/*
 * Copies resultStatus and result out of a string map, leaving each null when its key is missing
 * and ignoring all other keys.
 */
package com.welvano.budan.model

class PayResult(map: Map<String, String>) {
    var resultStatus : String? = null
    var result : String? = null

    init {
        for (s in map.keys) {
            when {
                s == "resultStatus" -> {
                    resultStatus = map[s]
                }
                s == "result" -> {
                    result = map[s]
                }
            }
        }
    }
}
