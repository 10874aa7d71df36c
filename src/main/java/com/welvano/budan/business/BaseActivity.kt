/*
 * Gives each subclass screen a fixed startup order and a shared loading dialog. onCreate inflates
 * the subclass view, runs its setup, fills the toolbar title and back button when the layout has
 * them, and then attaches listeners. The dialog helpers may be called from any thread.
 */
package com.welvano.budan.business

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.welvano.budan.R
import com.welvano.budan.widget.LoadingDialog

abstract class BaseActivity : FragmentActivity() {

    private var loadingDialog: LoadingDialog? = null
    /**
     * Stays empty unless a subclass sets it during init().
     */
    private var pageTitle = ""

    fun setPageTitle(title: String) {
        pageTitle = title
    }

    /**
     * Order matters: getRootView() runs before init(), so bindings exist there, and the title is
     * applied after init(), so subclasses call setPageTitle in init().
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = getRootView()
        setContentView(rootView)
        init()
        updatePageTitle(rootView)
        setListener()
    }

    /**
     * 更新全局标题
     */
    private fun updatePageTitle(view: View) {
        // Both lookups are null-safe, so layouts without these toolbar views skip this step.
        view.findViewById<TextView>(R.id.tvToolbarTitle)?.text = pageTitle
        view.findViewById<ImageView>(R.id.ivToolbarBack)?.setOnClickListener { finish() }
    }

    fun showLoadingDialog(content: String = "加载中") {
        // Posted to the UI thread, so background work can call it directly.
        runOnUiThread {
            // The dialog is created once and reused; if it is already showing, it is dismissed
            // first, so a new call replaces the text instead of stacking dialogs.
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(this)
            } else if (loadingDialog?.isShowing == true) {
                loadingDialog?.dismissDialog()
            }
            loadingDialog?.showDialog(this, content, false, null)
        }
    }

    fun hideLoadingDialog() {
        runOnUiThread {
            loadingDialog?.dismissDialog()
        }
    }

    abstract fun getRootView(): View

    abstract fun init()

    open fun setListener() {}
}
