/*
 * Covers the repair centre. The two entry buttons need login, and the two station rows open
 * FixDetailActivity with type 0 or 1. Each station page shows its fixed info and dials after
 * login. Two forms refuse blank fields before they submit. The top-level onScreen helper is shared
 * with other test classes, so changing it affects their dialog checks.
 */
package com.ixvovex.best

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ixvovex.best.activity.FixActivity
import com.ixvovex.best.activity.FixApplyActivity
import com.ixvovex.best.activity.FixDetailActivity
import com.ixvovex.best.activity.JoinActivity
import com.ixvovex.model.user.activity.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The texts under view that are laid out with a size, so they can be seen. */
fun onScreen(view: View) = views(view).filterIsInstance<TextView>().filter { it.width > 0 && it.height > 0 }.map { it.text.toString() }

class FixCentreTest : AppTest() {

    private fun Activity.click(id: Int) = findViewById<View>(id)!!.performClick()

    private fun Activity.needsLogin(id: Int) {
        click(id)
        assertEquals("请先登录哦~", ShadowToast.getTextOfLatestToast())
        assertStarted(LoginActivity::class.java)
    }

    @Test
    fun fixCentre() {
        val fix = Robolectric.buildActivity(FixActivity::class.java).setup().get()
        fix.needsLogin(R.id.ivFix)
        fix.needsLogin(R.id.ivJoin)
        login()
        fix.click(R.id.ivFix)
        assertStarted(FixApplyActivity::class.java)
        fix.click(R.id.ivJoin)
        assertStarted(JoinActivity::class.java)
        fix.click(R.id.clFix1)
        // The default of -1 makes a missing extra fail the check instead of passing as 0.
        assertEquals(0, assertStarted(FixDetailActivity::class.java).getIntExtra("type", -1))
        fix.click(R.id.clFix2)
        assertEquals(1, assertStarted(FixDetailActivity::class.java).getIntExtra("type", -1))
    }

    @Test
    fun stationDetails() {
        // Both stations are built before login, so each can first be checked logged out.
        val stations = (0..1).map { type ->
            Robolectric.buildActivity(FixDetailActivity::class.java,
                Intent(app, FixDetailActivity::class.java).putExtra("type", type)).setup().get()
        }
        for ((type, station) in stations.withIndex()) {
            val n = type + 1
            // For type 0, n is 1: the title uses the first character of "一二" and the phone ends in
            // 1. Type 1 gives the second character and 2.
            assertEquals(listOf("示例${"一二"[type]}号维修站", "100****000$n", "示例省示例市示例路${n}号"),
                listOf(R.id.tvTitle, R.id.tvPhone, R.id.tvAddress).map { station.findViewById<TextView>(it)!!.text.toString() })
            station.needsLogin(R.id.mRoundButton)
        }
        login()
        for ((type, station) in stations.withIndex()) {
            station.click(R.id.mRoundButton)
            val dial = shadowOf(station).nextStartedActivity
            assertEquals(Intent.ACTION_DIAL, dial.action)
            // Dialled numbers follow the same pattern: 10000000001 for type 0 and 10000000002 for
            // type 1.
            assertEquals("tel:1000000000${type + 1}", dial.data.toString())
        }
    }

    /** Each blank field (empty or spaces) refuses with its toast in order; the full form submits, clears and closes. */
    private fun submit(cls: Class<out Activity>, fields: List<Pair<Int, String>>, done: String) {
        val form = Robolectric.buildActivity(cls).setup().get()
        for ((id, refusal) in fields) {
            // Spaces count as blank, so each field is tried both empty and with only spaces.
            for (blank in listOf("", "  ")) {
                form.findViewById<EditText>(id)!!.setText(blank)
                // Resetting before each click makes the assertion read this click's toast, not an
                // earlier one.
                ShadowToast.reset()
                form.click(R.id.btnSubmit)
                assertEquals(refusal, ShadowToast.getTextOfLatestToast())
            }
            // Filling the field moves the refusal on to the next field in the list, which checks
            // the order of validation.
            form.findViewById<EditText>(id)!!.setText("x")
        }
        ShadowToast.reset()
        form.click(R.id.btnSubmit)
        // A complete form must not show a toast; its feedback comes as dialogs instead.
        assertEquals(0, ShadowToast.shownToastCount())
        idle(100)
        val loading = ShadowDialog.getLatestDialog()
        assertEquals(listOf("提交中~"), onScreen(loading.window!!.decorView))
        // After 1500 ms the loading dialog must be gone and the done dialog shown, while the page
        // stays open until the next wait.
        idle(1500)
        assertFalse(loading.isShowing)
        assertEquals(listOf(done), onScreen(ShadowDialog.getLatestDialog().window!!.decorView))
        assertFalse(form.isFinishing)
        idle(1400)
        assertTrue(form.isFinishing)
        // Only the two fields that both forms share are checked for clearing.
        assertEquals(listOf("", ""), listOf(R.id.edtDesc, R.id.edtContact).map { form.findViewById<EditText>(it)!!.text.toString() })
    }

    @Test
    fun repairApplication() = submit(FixApplyActivity::class.java, listOf(R.id.edtDesc to "请填写问题描述~",
        R.id.edtAddress to "请填写您的设备位置~", R.id.edtName to "怎么称呼~", R.id.edtContact to "请填写您的联系方式~"),
        "我们已经收到您的维修申请，请耐心等待客服专员联系您")

    @Test
    fun joinApplication() = submit(JoinActivity::class.java, listOf(R.id.edtDesc to "请填写店铺描述~",
        R.id.edtName to "怎么称呼~", R.id.edtContact to "请填写您的联系方式~"), "我们已经收到您的加盟申请")
}
