package com.ixvovex.model.base

import android.webkit.WebView
import android.webkit.WebViewClient
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.ixvovex.model.R

/**
 * 通用网页界面：加载 "url" extra 指向的页面
 */
open class BaseWebActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.privacy_activity
    }

    override fun initView() {
        val webView = findViewById<WebView>(R.id.mWebView)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // With a WebViewClient set, links load in this WebView instead of an external browser.
        webView.webViewClient = WebViewClient()
        // Without a "url" extra the page stays blank.
        val url: String? = intent.getStringExtra("url")
        if (url != null) {
            webView.loadUrl(url)
        }
    }

    override fun initData() {

    }

    override fun setListener() {
        findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.setOnClickListener {
            finish()
        }
    }
}
