/*
 * A dialog whose window spans the full width, wraps its content height and sits at the top of the
 * screen.
 */
package com.welvano.budan.widget

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import com.welvano.budan.R

/**
 * The getter is renamed so this property does not clash with Dialog's own getContext method.
 */
class CustomTopDialog @JvmOverloads constructor(
    @get:JvmName("getContext_") val context: Context,
    val theme: Int = R.style.LoadingDialog
) : AppCompatDialog(context, theme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)// 设置窗体大小
            it.setGravity(Gravity.TOP)
        }

    }
}
