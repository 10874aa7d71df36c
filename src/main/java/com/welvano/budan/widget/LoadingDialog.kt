package com.welvano.budan.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface.OnCancelListener
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.github.ybq.android.spinkit.SpinKitView
import com.github.ybq.android.spinkit.style.Wave
import com.welvano.budan.R

class LoadingDialog : Dialog {

    /**
     * This holds the dialog made by the latest showDialog call. Calling dismissDialog before any
     * showDialog throws, because the field is still uninitialized.
     */
    lateinit var dialog: LoadingDialog

    constructor(context: Context) : super(context)

    constructor(context: Context, theme: Int) : super(context, theme)

    /**
     * This expects a content view that contains R.id.loadingBar. The Wave drawable is set again on
     * every focus change.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        val loadingBar: SpinKitView = findViewById(R.id.loadingBar)
        loadingBar.setIndeterminateDrawable(Wave())
        super.onWindowFocusChanged(hasFocus)
    }

    /**
     * @param context         需要showDialog的上下文
     * @param cancelable      是否可以取消
     * @param cancelListener  取消dialog监听
     * @return LoadingDialog
     */
    fun showDialog(
        context: Context,
        cancelable: Boolean,
        cancelListener: OnCancelListener?
    ): LoadingDialog {
        return showDialog(context, null, cancelable, cancelListener)
    }

    /**
     * 加载对话框,显示文本
     * @param context         上下文
     * @param message         显示的文本
     * @param cancelable      是否可以取消
     * @param cancelListener  取消dialog监听
     * @return LoadingDialog  可用于回收dialog引用
     */
    fun showDialog(
        context: Context,
        message: CharSequence?, cancelable: Boolean,
        cancelListener: OnCancelListener?
    ): LoadingDialog {
        // Each call builds a new dialog and overwrites the field, so an earlier one still showing
        // is closed first: dismissDialog could no longer reach it.
        if (::dialog.isInitialized) dismissDialog()
        dialog = LoadingDialog(context, R.style.LoadingDialog)
        dialog.setContentView(R.layout.layout_loadingdialog)

        val msg = dialog.findViewById<TextView>(R.id.message)
        // A null or empty message hides the text view.
        if (!TextUtils.isEmpty(message)) {
            msg.text = message
        } else {
            msg.visibility = View.GONE
        }
        // Touching outside never cancels. Back cancels only when cancelable is true.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(cancelable)
        dialog.setOnCancelListener(cancelListener)
        // 定位并设置dialog背景变暗
        val window = dialog.window
        val wl: WindowManager.LayoutParams? = window?.attributes
        wl?.gravity = Gravity.CENTER
        // Gravity is changed on the same attributes object, and the 0.2 dim takes effect when the
        // attributes are assigned back.
        val lp = dialog.window?.attributes
        lp?.dimAmount = 0.2f
        dialog.window?.attributes = lp
        dialog.show()
        return dialog
    }

    /**
     * 关闭指定的dialog
     */
    fun dismissDialog() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

}
