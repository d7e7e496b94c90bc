/*
 * Tests the 我的 page of MainActivity, reached through mineOfMain, which UserInfoTest also uses
 * along with the userDao, tap and name helpers declared here. The header shows 加入我们 for a visitor
 * and opens login, then opens user info once logged in. The feedback, about and rating rows start
 * their targets, and join and repair ask for login first. Update check and cache clearing show
 * timed tip dialogs.
 */
package com.ixvovex.model

import android.net.Uri
import android.view.View
import android.widget.*
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.ixvovex.best.AppTest
import com.ixvovex.best.idle
import com.ixvovex.best.texts
import com.ixvovex.best.waitFor
import com.ixvovex.best.activity.*
import com.ixvovex.model.fragment.MineFragment
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.user.activity.*
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** MainActivity on its 我的 page; the MineFragment's view. */
internal fun mineOfMain(): View {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // Index 3 selects the fourth page without animation; idle lets the pager add the fragment
    // before it is looked up.
    main.findViewById<ViewPager2>(com.ixvovex.best.R.id.mViewPager2)!!.setCurrentItem(3, false)
    idle()
    // first throws if the pager has not added a MineFragment.
    return main.supportFragmentManager.fragments.first { it is MineFragment }.requireView()
}

/**
 * A getter, so each use asks ThirdLibManager for the session afresh.
 */
internal val userDao get() = ThirdLibManager.getGreenDaoSession().userDataDao
internal fun View.tap(id: Int) = findViewById<View>(id)!!.performClick()
internal fun View.name() = findViewById<TextView>(R.id.tvName)!!.text.toString()

class MineFragmentTest : AppTest() {

    @Test
    fun headerLogsInThenOpensUserInfo() {
        val mine = mineOfMain()
        assertEquals("加入我们", mine.name())
        mine.tap(R.id.clHeader)
        val login = Robolectric.buildActivity(LoginActivity::class.java, assertStarted(LoginActivity::class.java)).setup().get()
        login.findViewById<EditText>(R.id.edtPhone)!!.setText("13912345678")
        login.findViewById<EditText>(R.id.edtPassword)!!.setText("pw")
        login.findViewById<View>(R.id.tvPolicy)!!.performClick()
        login.findViewById<View>(R.id.btnLogin)!!.performClick()
        idle(1500)
        // The header picks up the new phone without the fragment being rebuilt.
        assertEquals("13912345678", mine.name())
        mine.tap(R.id.clHeader)
        assertStarted(UserInfoActivity::class.java)
    }

    @Test
    fun rowsOpenTheirPagesOrMarket() {
        val mine = mineOfMain()
        mine.tap(R.id.tvFeedback)
        assertStarted(FeedbackActivity::class.java)
        mine.tap(R.id.tvAbout)
        assertStarted(AboutUsActivity::class.java)
        mine.tap(R.id.tvEncourage)
        assertEquals(Uri.parse("market://details?id=" + app.packageName), shadowOf(app).nextStartedActivity.data)
        // Once activity checks are on, a start that nothing resolves fails, and the row answers
        // that failure with a toast instead of an intent.
        shadowOf(app).checkActivities(true)
        mine.tap(R.id.tvEncourage)
        assertEquals("您的手机没有安装Android应用市场", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun joinAndRepairNeedLogin() {
        val mine = mineOfMain()
        for (id in listOf(R.id.clJiaMeng, R.id.clFix)) {
            mine.tap(id)
            assertEquals("请先登录哦~", ShadowToast.getTextOfLatestToast())
            assertStarted(LoginActivity::class.java)
        }
        login()
        mine.tap(R.id.clJiaMeng)
        assertStarted(JoinActivity::class.java)
        mine.tap(R.id.clFix)
        assertStarted(FixApplyActivity::class.java)
    }

    @Test
    fun updateCheckAndClearCacheShowTips() {
        // A 2048-byte file in Glide's photo cache dir gives the 2.0KB shown on the clear row (2048
        // / 1024).
        Glide.getPhotoCacheDir(app)!!.resolve("img").writeBytes(ByteArray(2048))
        val mine = mineOfMain()
        val clear = mine.findViewById<SuperTextView>(R.id.tvClear)!!
        assertEquals("2.0KB", clear.rightString)
        mine.tap(R.id.tvUpdate)
        idle(1500)
        val tip = ShadowDialog.getLatestDialog()
        assertTrue("已是最新版本" in texts(tip.window!!.decorView))
        idle(800)
        assertFalse(tip.isShowing)
        clear.performClick()
        // Clearing does not finish on the idle clock alone, so waitFor sleeps and idles until the
        // success dialog shows.
        waitFor { "清理成功" in texts(ShadowDialog.getLatestDialog().window!!.decorView) }
        assertEquals("0.0KB", clear.rightString)
    }
}
