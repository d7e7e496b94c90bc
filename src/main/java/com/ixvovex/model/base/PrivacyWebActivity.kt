/*
 * Shows the privacy policy or the user agreement in a zoomable WebView, choosing the title from
 * the url extra, and closes when the title bar's left button is tapped.
 */
package com.ixvovex.model.base

import android.webkit.WebView
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.ixvovex.model.R

class PrivacyWebActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.privacy_activity
    }

    override fun initView() {
        var url: String? = intent.getStringExtra("url")
        if (url != null) {
            // A url ending in privacy_policy.html gets the privacy-policy title and is replaced by
            // a fixed address; any other url keeps its value and gets the user-agreement title.
            // Without the extra, nothing is loaded.
            if (url.endsWith("privacy_policy.html")) {
                //隐私政策网页地址
                findViewById<CommonTitleBar>(R.id.titleBar).centerTextView.text = "隐私政策"
                url = "https://docs.example/privacy.html"
            } else {
                //用户协议网页地址
                findViewById<CommonTitleBar>(R.id.titleBar).centerTextView.text = "用户协议"
            }
            findViewById<WebView>(R.id.mWebView).loadUrl(url)
            findViewById<WebView>(R.id.mWebView).settings.setSupportZoom(true)
            findViewById<WebView>(R.id.mWebView).settings.builtInZoomControls = true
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
