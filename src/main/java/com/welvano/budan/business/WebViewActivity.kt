/*
 * Shows a web page in an embedded web view, taking the URL and an optional header title from the
 * launching intent. start and getIntent build that same intent. init reads it, turns on storage
 * and geolocation settings, and installs a client that sends non-web schemes to other apps. It
 * also installs a chrome client that drives the progress bar and fills an empty title, then loads
 * the page. The lifecycle overrides pass resume and pause to the view, make back step through page
 * history, and tear the view down in onDestroy.
 */
package com.welvano.budan.business

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.AppUtils
import com.welvano.budan.databinding.ActivityWebviewBinding
import com.welvano.budan.widget.X5WebView

/**
 * init reads binding, so it relies on getRootView having inflated the layout first.
 */
class WebViewActivity : BaseActivity() {
    private lateinit var mTitle: AppCompatTextView
    private lateinit var mProgress: ProgressBar
    private lateinit var mWebView: X5WebView

    companion object {
        /**
         * Extra keys shared by start, getIntent and init; the title defaults to an empty string so
         * the page's own title can fill the header later.
         */
        const val KEY_URL = "url"
        const val KEY_TITLE = "title"
        fun start(context: Context, url: String, title: String = "") {
            context.startActivity(
                Intent(context, WebViewActivity::class.java)
                    .putExtra(KEY_URL, url)
                    .putExtra(KEY_TITLE, title)
            )
        }

        /**
         * Builds the same intent as start, but returns it for callers that launch it themselves.
         */
        fun getIntent(context: Context, url: String, title: String = ""): Intent {
            return Intent(context, WebViewActivity::class.java)
                .putExtra(KEY_URL, url)
                .putExtra(KEY_TITLE, title)
        }
    }

    private lateinit var binding: ActivityWebviewBinding

    override fun getRootView(): View {
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        val url = intent.getStringExtra(KEY_URL)
        // Bound first: onResume, onPause and onDestroy use it even when the screen closes at once.
        mWebView = binding.web
        // A missing or empty URL closes the screen before any page is loaded.
        if (TextUtils.isEmpty(url)) {
            finish()
            return
        }
        mTitle = binding.title
        mProgress = binding.progress
        // Going through onBackPressed means the close button steps back one page while history
        // exists, rather than closing at once.
        binding.close.setOnClickListener {
            onBackPressed()
        }
        // A missing title extra gives null, which leaves the text empty, so onReceivedTitle
        // supplies it.
        mTitle.text = intent.getStringExtra(KEY_TITLE)
        val webSettings: WebSettings = mWebView.settings
        webSettings.databaseEnabled = true
        webSettings.setGeolocationEnabled(true)
        // Geolocation data is kept in the app-private "database" directory.
        webSettings.setGeolocationDatabasePath(
            applicationContext.getDir("database", Context.MODE_PRIVATE)
                .path
        )
        webSettings.domStorageEnabled = true
        mWebView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView, request: WebResourceRequest
            ): Boolean {
                // Returning true means the link was handled here and the web view will not load
                // it; false lets the web view load it itself.
                val loadUrl: String = request.url.toString()

                // Hand WeChat payment links to the WeChat app
                if (loadUrl.startsWith("weixin://") && AppUtils.isAppInstalled("com.tencent.mm")) {
                    try {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(loadUrl)
                        startActivity(intent)
                        return true
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // The error is only logged, and true is still returned so the web view
                        // does not try to load this scheme.
                        return true
                    }
                }
                // Hand Alipay links to the Alipay app
                if (loadUrl.startsWith("alipay") || loadUrl.startsWith("alipays")) {
                    // If the app is not installed, the link falls through to the generic intent at
                    // the end of this method.
                    if (AppUtils.isAppInstalled("com.eg.android.AlipayGphone")) {
                        try {
                            val intent = Intent()
                            intent.action = Intent.ACTION_VIEW
                            intent.data = Uri.parse(loadUrl)
                            startActivity(intent)
                            return true
                        } catch (e: Exception) {
                            e.printStackTrace()
                            return true
                        }
                    }
                }
                if (loadUrl.startsWith("tel:")) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(loadUrl));
                    startActivity(intent);
                    return true;
                }
                if (loadUrl.startsWith("http")) {
                    return false
                }
                if ("about:blank" == loadUrl) {
                    return false
                }
                // Any other scheme, for example "mailto:a@b", is offered to a browsable app; if
                // none can open it the exception is logged and true still keeps the current page.
                val intent = Intent(Intent.ACTION_VIEW)
                try {
                    intent.data = Uri.parse(loadUrl)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            }
        }

        mWebView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // At 100 the bar is hidden; lower values only move it forward.
                if (newProgress == 100) {
                    mProgress.visibility = View.GONE
                } else {
                    mProgress.progress = newProgress
                }
                super.onProgressChanged(view, newProgress)
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                // The page title is used only when the header is still empty, so a title passed in
                // the intent wins.
                if (TextUtils.isEmpty(mTitle.text.toString())) {
                    mTitle.text = title
                }
            }
        }

        // url is non-null here because the empty check above already returned.
        mWebView.loadUrl(url!!)
    }

    override fun onResume() {
        super.onResume()
        mWebView.onResume()
    }

    override fun onPause() {
        mWebView.onPause()
        super.onPause()
    }

    override fun onBackPressed() {
        // Back steps through the web view's history first and closes the screen only on the first
        // page.
        if (mWebView.canGoBack()) {
            mWebView.goBack()
        } else {
            finish()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Detaching from the parent before destroy means the view hierarchy no longer holds the
        // web view.
        val parent = mWebView.parent
        if (parent != null) {
            (parent as ViewGroup).removeView(mWebView)
        }
        mWebView.stopLoading()
        // A blank document replaces the current page before history and cache are cleared.
        mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        mWebView.settings.javaScriptEnabled = false
        mWebView.clearHistory()
        mWebView.clearCache(true)
        mWebView.removeAllViews()
        mWebView.destroy()

    }
}
