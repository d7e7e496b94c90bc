/*
 * Opens app screens through ARouter by fixed route paths and reports login state from a long that
 * SPUtils stores under the key SPKeys.getUserInfoKey gives. Each navigation call builds its path
 * and navigates with no extras; only the user info route is gated, redirecting to login when no
 * user is stored.
 */
package com.ixvovex.model.util

import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import com.ixvovex.model.param.SPKeys

object ARouterUtil {

    /**
     * 登录界面
     */
    const val LOGIN_ACTIVITY = "/common/login"
    fun toLoginActivity() {
        ARouter.getInstance().build(LOGIN_ACTIVITY).navigation()
    }

    /**
     * 注册界面
     */
    const val REGISTER_ACTIVITY = "/common/register"
    fun toRegisterActivity() {
        ARouter.getInstance().build(REGISTER_ACTIVITY).navigation()
    }

    /**
     * 个人中心
     */
    fun toUserInfoActivity(context: Context) {
        // A stored value of 0L counts as logged out, so the login screen opens instead of the user
        // info screen.
        if (SPUtils.getLong(context, SPKeys.getUserInfoKey(context)) == 0L)
            toLoginActivity()
        else
            ARouter.getInstance().build(USER_INFO_ACTIVITY).navigation()
    }

    /**
     * Same zero test as toUserInfoActivity, inverted; change both together so they agree.
     */
    fun isLogin(context: Context): Boolean {
        return SPUtils.getLong(context, SPKeys.getUserInfoKey(context)) != 0L
    }


    const val USER_INFO_ACTIVITY = "/common/userInfo"

    /**
     * 主界面
     */
    const val MAIN_ACTIVITY = "/app/MainActivity"
    fun toMainActivity() {
        ARouter
            .getInstance()
            .build(MAIN_ACTIVITY)
            .navigation()
    }

    /**
     * 故障网点界面
     */
    const val FIX_ACTIVITY = "/app/FixApplyActivity"
    fun toFixActivity() {
        ARouter
            .getInstance()
            .build(FIX_ACTIVITY)
            .navigation()
    }

    /**
     * 合作股东界面
     */
    const val JOIN_ACTIVITY = "/app/JoinActivity"
    fun toJoinActivity() {
        ARouter
            .getInstance()
            .build(JOIN_ACTIVITY)
            .navigation()
    }
}
