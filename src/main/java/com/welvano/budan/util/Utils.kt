package com.welvano.budan.util

/**
 * This class has no members. The shared helpers are top-level extensions in UtilsKt.kt.
 */
class Utils {


}
