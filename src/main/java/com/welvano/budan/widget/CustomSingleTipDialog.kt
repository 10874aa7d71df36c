/*
 * Builds a one-button tip dialog from a custom layout and creates the AlertDialog in the
 * constructor without showing it, so callers show it through the dialog field.
 */
package com.welvano.budan.widget

import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.google.android.material.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * <pre>
 *     desc   : 自定义单元按钮弹窗
 * </pre>
 */
class CustomSingleTipDialog(
    val activity: FragmentActivity,
    title: String? = null,
    content: String = "",
    confirm: String = "确定",
    listener: (() -> Unit)? = null
) :
    MaterialAlertDialogBuilder(activity, R.style.Theme_MaterialComponents_Light_Dialog_Alert) {
    val dialog: AlertDialog

    init {
        val view =
            LayoutInflater.from(activity).inflate(com.welvano.budan.R.layout.dialog_single_tip, null)
        // A null or blank title hides the title view entirely instead of leaving an empty line.
        if (title.isNullOrBlank()) {
            view.findViewById<TextView>(com.welvano.budan.R.id.tvTitle).visibility = View.GONE
        } else {
            view.findViewById<TextView>(com.welvano.budan.R.id.tvTitle).text = title
        }
        view.findViewById<TextView>(com.welvano.budan.R.id.tvContent).text = content
        view.findViewById<TextView>(com.welvano.budan.R.id.tvSubmit).text = confirm
        setView(view)
        dialog = create()
        // An empty drawable replaces the window's default background, so the window adds no
        // background of its own behind the inflated layout.
        dialog.window?.setBackgroundDrawable(BitmapDrawable())
        view.findViewById<TextView>(com.welvano.budan.R.id.tvSubmit).setOnClickListener {
            // The dialog is dismissed before the listener runs, so the callback runs while the
            // dialog is already closing.
            dialog.dismiss()
            listener?.invoke()
        }
    }
}
