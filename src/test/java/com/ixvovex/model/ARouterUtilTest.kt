/*
 * Checks that each ARouterUtil navigation helper starts the activity its path names, and that the
 * user-info helper sends a visitor to login until a phone is stored as the logged-in user.
 * assertStarted takes each started intent off the list, so every check sees only what the call
 * just before it started.
 */
package com.ixvovex.model

import com.ixvovex.best.AppTest
import com.ixvovex.best.activity.FixApplyActivity
import com.ixvovex.best.activity.JoinActivity
import com.ixvovex.best.activity.MainActivity
import com.ixvovex.model.user.activity.LoginActivity
import com.ixvovex.model.user.activity.RegisterActivity
import com.ixvovex.model.user.activity.UserInfoActivity
import com.ixvovex.model.util.ARouterUtil
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ARouterUtilTest : AppTest() {

    @Test
    fun eachPathReachesItsActivity() {
        ARouterUtil.toLoginActivity()
        assertStarted(LoginActivity::class.java)
        ARouterUtil.toRegisterActivity()
        assertStarted(RegisterActivity::class.java)
        ARouterUtil.toMainActivity()
        assertStarted(MainActivity::class.java)
        ARouterUtil.toFixActivity()
        assertStarted(FixApplyActivity::class.java)
        ARouterUtil.toJoinActivity()
        assertStarted(JoinActivity::class.java)
    }

    @Test
    fun userInfoNeedsLogin() {
        // A fresh App holds no stored user, so isLogin starts false.
        assertFalse(ARouterUtil.isLogin(app))
        ARouterUtil.toUserInfoActivity(app)
        assertStarted(LoginActivity::class.java)
        login()
        assertTrue(ARouterUtil.isLogin(app))
        ARouterUtil.toUserInfoActivity(app)
        assertStarted(UserInfoActivity::class.java)
    }
}
