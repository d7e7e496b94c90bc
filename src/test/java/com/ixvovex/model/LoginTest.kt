/*
 * Exercises LoginActivity and RegisterActivity against the seeded user database and the stored
 * login key. The login button's checks are walked in order, each answered by a toast: phone
 * format, empty password, unticked agreement. Then it tries a wrong password for a stored user,
 * and a new phone that gets saved and logged in. The other tests check that the policy line
 * toggles the agreement icon and opens both asset pages, and that registering stores the user and
 * fills the login screen's phone field.
 */
package com.ixvovex.model

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.*
import com.ixvovex.best.AppTest
import com.ixvovex.best.idle
import com.ixvovex.model.base.PrivacyWebActivity
import com.ixvovex.model.param.SPKeys
import com.ixvovex.model.user.activity.*
import com.ixvovex.model.util.*
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class LoginTest : AppTest() {
    /**
     * Clicks v and returns the newest toast text, so the result reflects this click only when the
     * click showed a toast.
     */
    private fun tap(v: View?): String {
        v!!.performClick()
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun loginChecksInOrderThenStoresUserAndCloses() {
        val a = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The database already holds user 13800000000 with password 123456 before any login, which
        // the wrong-password step below depends on.
        assertEquals("测试用户", userDao.load(13800000000L).userName)
        val phone = a.findViewById<EditText>(R.id.edtPhone)!!
        val btn = a.findViewById<View>(R.id.btnLogin)
        phone.setText("12345678901")
        assertEquals("请输入正确的手机号！", tap(btn))
        phone.setText("13912345678")
        assertEquals("密码不可以为空！", tap(btn))
        a.findViewById<EditText>(R.id.edtPassword)!!.setText("pw")
        assertEquals("请同意并勾选“用户服务协议”！", tap(btn))
        // Clicking the policy line ticks the agreement, as the second test shows through the
        // drawable swap.
        a.findViewById<View>(R.id.tvPolicy)!!.performClick()
        phone.setText("13800000000")
        tap(btn)
        idle(1500)
        assertEquals("密码错误！", ShadowToast.getTextOfLatestToast())
        assertEquals("123456", userDao.load(13800000000L).password)
        assertFalse(a.isFinishing)
        phone.setText("13912345678")
        // For a new phone the user is saved and the activity finishes only after more than 1400 ms
        // of idle clock; the 1400 + 100 split pins that delay.
        tap(btn)
        idle(1400)
        assertFalse(a.isFinishing)
        idle(100)
        assertEquals("pw", userDao.load(13912345678L).password)
        assertEquals(13912345678L, SPUtils.getLong(app, SPKeys.getUserInfoKey(app)))
        assertTrue(ARouterUtil.isLogin(app) && a.isFinishing)
    }

    @Test
    fun policyLineTogglesAgreementAndOpensBothPages() {
        val a = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val tv = a.findViewById<TextView>(R.id.tvPolicy)!!
        tv.performClick()
        // compoundDrawables[0] is the left drawable; the first click shows the ticked one, the
        // second the unticked one.
        assertSame(a.drawable, tv.compoundDrawables[0])
        tv.performClick()
        assertSame(a.unDrawable, tv.compoundDrawables[0])
        val s = tv.text as Spanned
        // Sorting by span start makes index 0 the user agreement and index 1 the privacy policy,
        // matching the pairs below.
        val spans = s.getSpans(0, s.length, ClickableSpan::class.java).sortedBy { s.getSpanStart(it) }
        listOf("用户协议" to "user_agreement", "隐私政策" to "privacy_policy").forEachIndexed { i, (title, file) ->
            spans[i].onClick(tv)
            val intent = assertStarted(PrivacyWebActivity::class.java)
            assertEquals("file:///android_asset/$file.html", intent.getStringExtra("url"))
            val page = Robolectric.buildActivity(PrivacyWebActivity::class.java, intent).setup().get()
            assertEquals(title, page.findViewById<CommonTitleBar>(R.id.titleBar)!!.centerTextView.text)
        }
    }

    @Test
    fun registrationFillsLoginPhone() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.btnRegister)!!.performClick()
        val reg = Robolectric.buildActivity(RegisterActivity::class.java, assertStarted(RegisterActivity::class.java)).setup().get()
        val phone = reg.findViewById<EditText>(R.id.edtPhone)!!
        val btn = reg.findViewById<View>(R.id.btnRegister)
        phone.setText("1391234567")
        assertEquals("请输入正确的手机号！", tap(btn))
        phone.setText("13912345678")
        assertEquals("密码不可以为空！", tap(btn))
        reg.findViewById<EditText>(R.id.edtPassword)!!.setText("pw")
        tap(btn)
        idle()
        assertEquals("pw", userDao.load(13912345678L).password)
        assertTrue(reg.isFinishing)
        assertEquals("13912345678", login.findViewById<EditText>(R.id.edtPhone)!!.text.toString())
    }
}
