/*
 * Entry screen for repairs. Two image buttons, sized to share the screen width, lead to the join
 * screen and the repair-application screen, and only logged-in users can open them. Two panels
 * open FixDetailActivity with a type extra of 0 or 1, with no login check.
 */
package com.ixvovex.best.activity

import android.content.Intent
import com.xuexiang.xui.utils.DensityUtils
import com.xuexiang.xui.widget.toast.XToast
import com.ixvovex.best.R
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.util.ARouterUtil
import com.ixvovex.model.util.ScreenUtil
import kotlinx.android.synthetic.main.activity_fix.*

class FixActivity : BaseActivity() {

    override fun initData() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_fix
    }

    override fun initView() {
        // Each image gets half of the screen width left after 50dp is taken off; for example, a
        // 1080px screen at density 3 gives (1080 − 150) / 2 = 465.
        val lay = (ScreenUtil.getScreenWidth(this) - DensityUtils.dp2px(50F)) / 2
        ScreenUtil.setViewLay(ivFix, lay)
        ScreenUtil.setViewLay(ivJoin, lay)
    }

    override fun setListener() {
        titleBar.leftImageButton.setOnClickListener {
            finish()
        }
        ivJoin.setOnClickListener {
            // Logged-out users see a toast and are sent to login instead of the next screen; ivFix
            // below follows the same rule.
            if (ARouterUtil.isLogin(this)) {
                val intent = Intent(this, JoinActivity::class.java)
                startActivity(intent)
            } else {
                XToast.error(this, "请先登录哦~").show()
                ARouterUtil.toLoginActivity()
            }
        }
        ivFix.setOnClickListener {
            if (ARouterUtil.isLogin(this)) {
                val intent = Intent(this, FixApplyActivity::class.java)
                startActivity(intent)
            } else {
                XToast.error(this, "请先登录哦~").show()
                ARouterUtil.toLoginActivity()
            }
        }
        clFix1.setOnClickListener {
            val intent = Intent(this@FixActivity, FixDetailActivity::class.java)
            intent.putExtra("type", 0)
            startActivity(intent)
        }
        clFix2.setOnClickListener {
            val intent = Intent(this@FixActivity, FixDetailActivity::class.java)
            intent.putExtra("type", 1)
            startActivity(intent)
        }
    }
}
