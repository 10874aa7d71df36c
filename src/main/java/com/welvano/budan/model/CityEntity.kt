/*
 * Holds a code and a name with nested cities and their areas; each getter builds new lists on
 * every read, index-aligned so that cityStringList[i] and areaStringList[i] describe the same
 * city.
 */
package com.welvano.budan.model

data class CityEntity(
    val code: String,
    val name: String,
    val cityList: List<CityList>,
) {

    val cityStringList: MutableList<String>
        get() {
            val list = mutableListOf<String>()
            cityList.map {
                list.add(it.name)
            }
            // With no cities, the result is [""], so callers always get at least one element.
            if (list.size == 0) {
                list.add("")
            }
            return list
        }

    val areaStringList: MutableList<MutableList<String>>
        get() {
            val list = mutableListOf<MutableList<String>>()
            cityList.map {
                list.add(it.stringList)
            }
            // This padding matches cityStringList, so both lists keep equal length.
            if (list.size == 0) {
                list.add(arrayListOf(""))
            }
            return list
        }

    data class CityList(
        val code: String,
        val name: String,
        val areaList: List<AreaList>,
    ) {
        /**
         * Not padded: a city without areas yields an empty list, unlike the outer getters.
         */
        val stringList: MutableList<String>
            get() {
                val list = mutableListOf<String>()
                areaList.map {
                    list.add(it.name)
                }
                return list
            }
    }

    data class AreaList(
        val code: String,
        val name: String,
    )
}
