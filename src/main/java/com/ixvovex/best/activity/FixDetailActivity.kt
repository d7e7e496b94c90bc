/*
 * Shows the detail page for one of two repair stations, chosen by the int extra "type": 0 selects
 * the first station's logo, name, masked phone, address, cover and description, and any other
 * value selects the second. initView sizes the cover from the screen width and then fills every
 * view. The call button opens the dialer only when ARouterUtil reports a login; otherwise it shows
 * an error toast and routes to login. setListener only wires the title bar's back button.
 */
package com.ixvovex.best.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView

import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.xuexiang.xui.utils.DensityUtils
import com.xuexiang.xui.widget.button.roundbutton.RoundButton
import com.xuexiang.xui.widget.toast.XToast
import com.ixvovex.best.R
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.util.ARouterUtil
import com.ixvovex.model.util.ScreenUtil
import com.ixvovex.model.util.image.GlideImageLoader
import com.ixvovex.model.view.RoundCornerImageView

class FixDetailActivity:BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_fix_detail
    }

    override fun initView() {
        // Cover width is the screen width minus 30dp in pixels: on a 1080px screen at density 3,
        // that is 1080 − 90 = 990px.
        val coverWidth: Float = ScreenUtil.getScreenWidth(this).toFloat() - DensityUtils.dp2px(30f)
        // Height keeps a 1.43:1 width-to-height ratio, so a 990px width gives 990 / 1.43 ≈ 692.3,
        // truncated to 692px when set below.
        val coverHeight: Float = coverWidth.div(1.43f)
        // A missing extra reads as 0, so the first station is shown by default.
        val stationType = intent.getIntExtra("type", 0)
        // Only the height is set here; the width comes from the layout.
        ScreenUtil.setViewHeight(findViewById(R.id.ivCover), coverHeight.toInt())
        // Any value other than 0, including unexpected ones, falls through to the second station.
        if (stationType == 0) {
            // The station logo comes from a local resource and is drawn as a circle.
            GlideImageLoader.create(findViewById(R.id.ivFix))
                .loadLocalCircleImage(R.mipmap.icon_fix_a1, 0)
            findViewById<TextView>(R.id.tvTitle).text = "示例一号维修站"
            findViewById<TextView>(R.id.tvPhone).text = "100****0001"
            findViewById<TextView>(R.id.tvAddress).text = "示例省示例市示例路1号"
            findViewById<RoundCornerImageView>(R.id.ivCover).setImageResource(R.mipmap.fix_icon1)
            findViewById<RoundButton>(R.id.mRoundButton).setOnClickListener(object: View.OnClickListener{
                override fun onClick(v: View) {
                    // The login check runs on every tap, not once at setup, so a login made after
                    // the page opened still enables dialing.
                    if(ARouterUtil.isLogin(this@FixDetailActivity)){
                        val dialIntent = Intent()
                        // ACTION_DIAL only opens the dialer with the number filled in and does not
                        // place the call, so no call permission is needed.
                        dialIntent.action = Intent.ACTION_DIAL
                        dialIntent.data = Uri.parse(
                            "tel:10000000001"
                        )
                        startActivity(dialIntent)
                    }else{
                        XToast.error(this@FixDetailActivity,"请先登录哦~").show()
                        // The user lands on the login screen, and the dial is not repeated
                        // afterwards; they must tap again.
                        ARouterUtil.toLoginActivity()
                    }
                }
            })
            findViewById<TextView>(R.id.tvDesc).text =
                "示例一号维修站成立于2003年，占地面积6000平米。配备固定专业技术人员十五名，18辆服务车，3辆平板拖车。为您提供整机翻新、维修、保养、拖运，各种配件油品等一条龙服务。"
        } else {
            // Same steps as the first branch, with the second station's resources, texts and dial
            // number.
            GlideImageLoader.create(findViewById(R.id.ivFix))
                .loadLocalCircleImage(R.mipmap.icon_fix_a2, 0)
            findViewById<TextView>(R.id.tvTitle).text = "示例二号维修站"
            findViewById<TextView>(R.id.tvPhone).text = "100****0002"
            findViewById<TextView>(R.id.tvAddress).text = "示例省示例市示例路2号"
            findViewById<RoundCornerImageView>(R.id.ivCover).setImageResource(R.mipmap.fix_icon2)
            findViewById<RoundButton>(R.id.mRoundButton).setOnClickListener(object: View.OnClickListener{
                override fun onClick(v: View) {
                    if(ARouterUtil.isLogin(this@FixDetailActivity)){
                        val dialIntent = Intent()
                        dialIntent.action = Intent.ACTION_DIAL
                        dialIntent.data = Uri.parse(
                            "tel:10000000002"
                        )
                        startActivity(dialIntent)
                    }else{
                        XToast.error(this@FixDetailActivity,"请先登录哦~").show()
                        ARouterUtil.toLoginActivity()
                    }
                }
            })
            findViewById<TextView>(R.id.tvDesc).text ="示例二号维修站成立于2013年 占地面积约2000平方 由六台服务车及多名技术人员进行上门服务 专业解决工程机械工程的疑难杂症 （如发动机 液压 油缸油封 地盘更换及电焊加固等等）"
        }

    }

    override fun initData() {

    }

    override fun initOperate() {

    }

    override fun setListener() {
        // The back arrow closes this screen and returns to whatever opened it.
        findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View) {
                finish()
            }
        })
    }
}
