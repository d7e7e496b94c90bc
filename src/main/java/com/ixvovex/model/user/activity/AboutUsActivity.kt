/*
 * Fills the about page with the logo drawn as a circle, the app name from string resources and the
 * version name read from the package manager. The title bar's back button closes the page.
 */
package com.ixvovex.model.user.activity

import android.widget.TextView
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.ixvovex.model.R
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.util.image.GlideImageLoader

/**
 * 关于我们：应用名与版本号
 */
class AboutUsActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_about_us
    }

    override fun initView() {
        GlideImageLoader.create(findViewById(R.id.ivLogo)).loadLocalCircleImage(R.mipmap.logo, 0)
    }

    override fun initData() {
        findViewById<TextView>(R.id.tvAppName).text = getString(R.string.app_name)
        // versionName comes from the manifest; it is null when the manifest sets none.
        val versionName = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        // With no version name the text reads "版本 " with nothing after it.
        findViewById<TextView>(R.id.tvVersion).text = "版本 $versionName"
    }

    override fun setListener() {
        findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.setOnClickListener {
            finish()
        }
    }
}
