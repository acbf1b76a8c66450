/*
 * Opens a page in an embedded browser, taking the title and address from the launch arguments.
 * restoreArguments fills title and url, then initView picks a path: an empty address closes the
 * screen, an address containing .apk is ignored, one containing pgyer goes to an external app, and
 * any other loads in browser_layout. The WebViewClient applies the same cases to links followed
 * inside the page. The back key and the back text both walk the page history before closing, and
 * onDestroy releases the WebView.
 */
package com.ralvemex.xiximovie.ui.activitys

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.ralvemex.xiximovie.R
import com.ralvemex.xiximovie.ui.activitys.base.BaseActivity
import com.ralvemex.xiximovie.utils.WebUtils
import kotlinx.android.synthetic.main.activity_web.*

/**
 * 通用网页 WebView
 */
class WebActivity : BaseActivity(), View.OnClickListener {

    private var url: String? = null
    private var title: String? = null

    companion object {
    }

    override fun restoreArguments(bundle: Bundle?) {
        super.restoreArguments(bundle)
        // Without a bundle both fields stay null, which initView treats as an empty address,
        // closing with a toast.
        if (bundle != null) {
            title = bundle.getString("web_title", "推荐")
            url = bundle.getString("web_url", "")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_web
    }

    override fun initView() {
        // 1. 初始化进度条
        pb_web.progress = 0
        // 2.1 获取标题
        tv_activity_title.text = if (TextUtils.isEmpty(title)) "推荐" else title
        // 2.2 获取URL
        val toUrl: String? = url
        // Returns before loading anything or binding the title-bar click listeners.
        if (!TextUtils.isEmpty(toUrl) && toUrl!!.contains(".apk")) {
            return
        }
        // The address is handed to whatever app handles ACTION_VIEW for it, then this screen
        // closes.
        if (!TextUtils.isEmpty(toUrl) && toUrl!!.contains("pgyer")) {
            val uri = Uri.parse(toUrl)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
            finish()
            return
        }
        if (!TextUtils.isEmpty(toUrl)) {
            browser_layout.webView?.webViewClient = object : WebViewClient() {

                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    // Returning true stops the WebView from loading the link.
                    if (url.contains(".apk")) {
                        return true
                    }
                    // pgyer links and the WeChat and Alipay payment schemes open in an external
                    // app while the current page stays.
                    if (url.contains("pgyer") || url.contains("weixin://wap/pay") || url.contains("alipays://platformapi/startApp")) {
                        val uri = Uri.parse(url)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        startActivity(intent)
                        return true
                    }
                    return super.shouldOverrideUrlLoading(view, url)
                }
            }
            browser_layout.loadUrl(toUrl)
        } else {
            showToast("获取URL地址失败")
            finish()
        }
        tv_activity_back.setOnClickListener(this)
        iv_activity_quit.setOnClickListener(this)
    }

    override fun isTitleBarHidden(): Boolean {
        return false
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_activity_quit -> {
                // 退出WebActivity
                finish()
            }
            R.id.tv_activity_back -> {
                val browserLayout = browser_layout
                if (browserLayout != null && browserLayout.canGoBack()) {
                    // 返回上一页
                    browserLayout.goBack()
                } else {
                    finish()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // WebUtils.release runs first, then the drawing cache is dropped and the WebView released.
        WebUtils.release()

        // 销毁WebView
        val browserLayout = browser_layout
        browserLayout?.destroyDrawingCache()
        browserLayout?.releaseWebView()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Goes back in page history when there is one; otherwise the default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val browserLayout = browser_layout
            if (browserLayout.canGoBack()) {
                browserLayout.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
    }
}
