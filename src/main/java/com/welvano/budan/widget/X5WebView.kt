package com.welvano.budan.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The web page view of WebViewActivity, a plain android.webkit.WebView.
 */
class X5WebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs)
