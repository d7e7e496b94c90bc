/*
 * Checks the four detail pages. Each page is opened with an id extra and waits for its refresh to
 * finish, then its shown fields are compared with the expected record. Helpers chain on the
 * activity, and dialAfterLogin and report walk the login-gated dial and the report sheet. Tests
 * start from Backend.up() or Backend.down(); the down case expects empty fields and a hidden
 * contact block.
 */
package com.ixvovex.best

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.ixvovex.best.activity.DemandDetailActivity
import com.ixvovex.best.activity.OldDetailActivity
import com.ixvovex.best.activity.RentDetailActivity
import com.ixvovex.best.activity.SuccessDetailActivity
import com.ixvovex.model.user.activity.LoginActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class DetailPagesTest : AppTest() {

    /**
     * setup() runs the activity through create, start and resume, so its loading has begun when
     * get() returns.
     */
    private fun open(cls: Class<out Activity>, id: String): Activity =
        Robolectric.buildActivity(cls, Intent(app, cls).putExtra("id", id)).setup().get()

    /** Lets the auto refresh start, then waits until it has stopped. */
    private fun Activity.loaded(): Activity = apply {
        // Without this first step, waitFor could pass at once, because the refresh layout starts
        // in state None.
        idle(1000)
        waitFor { findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)!!.state == RefreshState.None }
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
    private fun Activity.texts(vararg ids: Int) = ids.map { text(it) }
    private fun Activity.call() = findViewById<View>(R.id.mRoundButton)!!.performClick()

    /** Dials after login only; returns the dialled number. */
    private fun Activity.dialAfterLogin(): String {
        // The first tap happens logged out: the page must refuse with the toast and start
        // LoginActivity instead of dialling.
        call()
        assertEquals("请先登录哦~", ShadowToast.getTextOfLatestToast())
        assertStarted(LoginActivity::class.java)
        login()
        call()
        val dial = shadowOf(this).nextStartedActivity
        // After login the second tap's intent must be the dial, carrying the number as a tel: URI.
        assertEquals(Intent.ACTION_DIAL, dial.action)
        return dial.data.toString()
    }

    private fun Activity.report() {
        findViewById<CommonTitleBar>(R.id.titleBar)!!.rightImageButton.performClick()
        idle()
        val sheet = ShadowDialog.getLatestDialog()
        val root = sheet.window!!.decorView
        // take(6) compares only the first six visible texts, the title and then the five reasons,
        // in order.
        assertEquals(listOf("举报", "广告", "色情", "反动", "抄袭", "其他"), onScreen(root).take(6))
        var item: View = find(root, "抄袭")
        // The text view itself may not be clickable, so the loop climbs to the first clickable
        // ancestor, the row that holds the listener.
        while (!item.isClickable) item = item.parent as View
        item.performClick()
        idle(100)
        // Choosing a reason must close the sheet and open a separate tip dialog, which closes by
        // itself within the next second.
        assertFalse(sheet.isShowing)
        val tip = ShadowDialog.getLatestDialog()
        assertEquals(listOf("举报成功"), onScreen(tip.window!!.decorView))
        idle(1000)
        assertFalse(tip.isShowing)
    }

    @Test
    fun usedMachineDetail() {
        Backend.up()
        // The order of ids matches the order of the expected values below, field for field.
        val ids = intArrayOf(R.id.tvTitle, R.id.tv1, R.id.tvPrice, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tvDesc, R.id.tvName)
        val old = open(OldDetailActivity::class.java, "2102").loaded()
        assertEquals(listOf("转让2018年卡特320D2二手挖掘机（山东临沂）", "卡特", "42.5万", "2018年", "中型挖掘机", "320D2", "8200小时", "有发票",
            "原厂保养记录齐全，动力足，无漏油，斗齿刚换，可现场试机。", "李先生"), old.texts(*ids))
        old.call()
        val dial = shadowOf(old).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:13800001102", dial.data.toString())

        // An unknown id loads nothing: every field stays empty.
        assertTrue(open(OldDetailActivity::class.java, "9999").loaded().texts(*ids).all { it.isEmpty() })
        // a record without pictures still shows its fields
        assertEquals("卡特", open(OldDetailActivity::class.java, "2110").loaded().text(R.id.tv1))
    }

    @Test
    fun demandDetail() {
        Backend.up()
        val demand = open(DemandDetailActivity::class.java, "3105")
        // The contact block is hidden before data arrives and becomes visible only after a record
        // loads.
        assertEquals(View.GONE, demand.findViewById<View>(R.id.clSm)!!.visibility)
        demand.loaded()
        assertEquals(listOf("求租带破碎锤挖掘机", "设备所在地：广东省-佛山市-顺德区", "求租设备类型：挖掘机-中型挖掘机(20-30吨)",
            "旧厂房拆除，需要带破碎锤的中挖一台，按台班计费。", "联系人：陈先生"),
            demand.texts(R.id.tvTitle, R.id.tvAddress, R.id.tvType, R.id.tvDesc, R.id.tvName))
        assertEquals(View.VISIBLE, demand.findViewById<View>(R.id.clSm)!!.visibility)
        assertEquals("tel:138******05", demand.dialAfterLogin()) // as given, no digits made up
        demand.report()
    }

    @Test
    fun rentDetail() {
        Backend.up()
        val rent = open(RentDetailActivity::class.java, "4106").loaded()
        assertEquals(listOf("出租小松PC56小挖", "设备所在地：浙江省-杭州市-萧山区", "求租设备类型：挖掘机-小型挖掘机",
            "小松PC56，适合市政、园林、管道工程，随叫随到。", "联系人：王师傅"),
            rent.texts(R.id.tvTitle, R.id.tvAddress, R.id.tvType, R.id.tvDesc, R.id.tvName))
        assertEquals(View.VISIBLE, rent.findViewById<View>(R.id.clSm)!!.visibility)
        assertEquals("tel:13800004106", rent.dialAfterLogin())
        rent.report()
    }

    @Test
    fun successDetail() {
        Backend.up()
        val success = open(SuccessDetailActivity::class.java, "830").loaded()
        assertEquals(listOf("鄂尔多斯矿山项目长期租赁卡特336", "发布时间：2026-01-20 09:00:00", "查看1034次"),
            success.texts(R.id.tvTitle, R.id.tvTime, R.id.tvView))
        assertTrue(success.text(R.id.tvDesc).startsWith("矿山业主通过平台租到两台卡特336"))
        success.report()
    }

    @Test
    fun failedBackendShowsNothing() {
        Backend.down()
        // All four pages are opened with the same id; with Backend.down() the id makes no
        // difference.
        for (cls in listOf(OldDetailActivity::class.java, DemandDetailActivity::class.java, RentDetailActivity::class.java, SuccessDetailActivity::class.java)) {
            val page = open(cls, "830").loaded()
            assertTrue(cls.name, page.texts(R.id.tvTitle, R.id.tvDesc).all { it.isEmpty() })
            // ?.let is used because not every detail layout has clSm; where it exists it must stay
            // hidden.
            page.findViewById<View>(R.id.clSm)?.let { assertEquals(View.GONE, it.visibility) }
        }
    }
}
