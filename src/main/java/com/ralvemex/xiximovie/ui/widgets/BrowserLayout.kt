/*
 * Wraps one WebView that fills a vertical LinearLayout, with JavaScript and DOM storage turned on.
 * Loading and back navigation go through this layout. Every call checks the view for null, so
 * after releaseWebView() they do nothing and canGoBack() answers false.
 */
package com.ralvemex.xiximovie.ui.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout

/**
 * Holds the WebView of a web page screen; the WebView is made here in code and is null after
 * releaseWebView().
 */
class BrowserLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var webView: WebView? = null
        private set

    init {
        orientation = VERTICAL
        webView = createWebView(context)
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun createWebView(context: Context): WebView {
        val view = WebView(context)
        view.settings.javaScriptEnabled = true
        view.settings.domStorageEnabled = true
        // Links open inside this view unless the screen sets its own client.
        view.webViewClient = WebViewClient()
        return view
    }

    fun loadUrl(url: String?) {
        if (!TextUtils.isEmpty(url)) {
            // TextUtils.isEmpty is true for null as well as for zero-length text, so url is
            // non-null at this point.
            webView?.loadUrl(url!!)
        }
    }

    fun canGoBack(): Boolean {
        return webView?.canGoBack() ?: false
    }

    fun goBack() {
        webView?.goBack()
    }

    fun releaseWebView() {
        // Loading stops and the view leaves this layout before destroy(), so a destroyed WebView
        // is never still a child here.
        webView?.let {
            it.stopLoading()
            removeView(it)
            it.removeAllViews()
            it.destroy()
        }
        webView = null
    }
}
