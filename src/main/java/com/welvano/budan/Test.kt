/*
 * Standalone Kotlin demos covering inner versus nested classes, equality, data class constructors
 * and two list extensions, run from the companion's static main.
 */
package com.welvano.budan

class Test internal constructor(vararg  _info: String) {

    val infos = _info

    private var bot = 54

    fun main() {

        A().B().log()
        A.C().log()
    }

    /**
     * Each read shuffles 1..1000 and takes the first element, so it returns a fresh random value
     * in that range.
     */
    val n: Int
        get() = (1..1000).shuffled().first()

    fun setBot(bot: Int) {
        this.bot = bot
    }

    class A {
        private val str = "123"

        fun getStr(): String {
            return str
        }

        inner class B {
            fun log() {
                println(str)
            }
        }

        class C {
            fun log() {
                println("嵌套类")
            }
        }
    }

    companion object {

        fun test() {
            println(1 == 1)
            println(2 === 2)
            println(2L === 2L)
        }

        @JvmStatic
        fun main(args: Array<String>) {
            test()

            //按-结构比较
            val byStructure = D("123") == D("123")
            println(byStructure)
            //按-引用比较
            val byReference = (D("123") === D("123"))
            println(byReference)

            //按-结构比较
            val dataByStructure = E("123") == E("123")
            println(dataByStructure)
            //按-引用比较
            val dataByReference = (E("123") === E("123"))
            println(dataByReference)

            println()

            // The secondary constructor runs init first, then sets temp and prints its own
            // message; copy() runs only the primary constructor, so the copy has age 18 and temp
            // null.
            var obj = F("张三")
            println(obj)
            println(obj.copy())
        }
    }

    class D(val name: String)
    data class E(val name: String)
    data class F(val name: String, val age: Int) {

        init {
            println("主构造调用")
        }

        private var temp: String? = null

        constructor(name: String) : this(name, 18) {
            this.temp = "123123"
            println("次构造调用")
        }

        override fun toString(): String {
            return "toString: name=$name  age=$age  temp=$temp"
        }
    }

}

/**
 * Swaps in place; equal indices leave the list unchanged, and out-of-range indices throw.
 */
fun <T> MutableList<T>.exchange(fromIndex: Int, toIndex: Int) {
    val temp = this[fromIndex]
    this[fromIndex] = this[toIndex]
    this[toIndex] = temp
}

/**
 * An empty list sums to 0, giving true; [1, 2] sums to 3, giving false.
 */
val List<Int>.sumIsEven: Boolean
    get() = sum() % 2 == 0
