/*
 * Shows a reusable two-button prompt whose title, body and button texts default to fixed strings.
 * Confirm dismisses the dialog and then runs the optional listener, while cancel only dismisses
 * it.
 */
package com.welvano.budan.widget

import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.welvano.budan.R

/**
 * With a null listener, confirm behaves like cancel and just closes the dialog.
 */
class TipDialog(
    val activity: FragmentActivity,
    title: String = "提示",
    content: String = "",
    cancel: String = "取消",
    confirm: String = "确定",
    listener: (() -> Unit)? = null,
) : MaterialAlertDialogBuilder(activity, com.google.android.material.R.style.Theme_MaterialComponents_Light_Dialog_Alert) {

    val dialog: AlertDialog

    init {
        val contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_tip, null)
        contentView.findViewById<TextView>(R.id.tvTitle).text = title
        contentView.findViewById<TextView>(R.id.tvContent).text = content
        contentView.findViewById<TextView>(R.id.tvCancel).text = cancel
        contentView.findViewById<TextView>(R.id.tvSubmit).text = confirm
        setView(contentView)
        dialog = create()
        // An empty BitmapDrawable draws nothing, which lets the layout's own background show
        // instead of the window default.
        dialog.window?.setBackgroundDrawable(BitmapDrawable())
        // The dialog is dismissed before the listener runs, so any activity or dialog the listener
        // opens appears without this prompt on top.
        contentView.findViewById<TextView>(R.id.tvSubmit).setOnClickListener {
            dialog.dismiss()
            listener?.invoke()
        }
        contentView.findViewById<TextView>(R.id.tvCancel).setOnClickListener { dialog.dismiss() }
    }

}
