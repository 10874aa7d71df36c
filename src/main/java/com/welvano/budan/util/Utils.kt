/*
 * Top-level extensions for dp conversion, phone masking, null-to-text defaults and resource lookup
 * from a Context.
 */
package com.welvano.budan.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils

/**
 * This class has no members. The shared helpers are the top-level extensions below.
 */
class Utils {


}

val Int.dp2px get() = ConvertUtils.dp2px(this.toFloat())
/**
 * Only an 11-character string is masked, keeping the first three and last four characters, e.g.
 * "12345678901" becomes "123****8901"; any other length gives an empty string.
 */
fun String?.getPhone2Secret() = if (isNullOrBlank() ||
    length != 11) "" else "${substring(0, 3)}****${substring(7, 11)}"

fun String?.getNull2Secret() = if (isNullOrBlank()) "保密" else this

fun Context.getColorRes(colorRes: Int) = ContextCompat.getColor(this, colorRes)

fun Context.getDrawableRes(drawableRes: Int): Drawable? = AppCompatResources.getDrawable(this, drawableRes)

fun String?.getNull2Blank() = this ?: ""
