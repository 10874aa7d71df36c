/*
 * Implementers supply only getLoadingDialog; the defaults show it cancelable with a fixed message
 * and no cancel listener, and hide it.
 */
package com.welvano.budan.widget

import android.content.Context

interface LoadingDialogManager {
    fun getLoadingDialog(): LoadingDialog

    /**
     * 显示加载框
     */
    fun showLoadingDialog(context: Context) {
        getLoadingDialog().showDialog(context, "加载中", true, null)
    }

    /**
     * 隐藏加载框
     */
    fun hideLoadingDialog() {
        // Call showLoadingDialog first: dismissDialog reads a lateinit field that only showDialog
        // sets.
        getLoadingDialog().dismissDialog()
    }
}
