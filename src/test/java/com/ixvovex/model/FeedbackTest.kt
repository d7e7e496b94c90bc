/*
 * Drives the feedback and about screens. Blank feedback gives a toast and no dialog. Real text
 * shows a thank-you dialog, and later the field is cleared, the dialog closed and the activity
 * finished. The about screen shows fixed name and version texts.
 */
package com.ixvovex.model

import android.widget.*
import com.ixvovex.best.AppTest
import com.ixvovex.best.idle
import com.ixvovex.best.texts
import com.ixvovex.model.user.activity.*
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class FeedbackTest : AppTest() {

    @Test
    fun feedbackThanksThenClearsAndCloses() {
        val a = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val edt = a.findViewById<EditText>(R.id.edtFeedback)!!
        val submit = a.findViewById<Button>(R.id.btnSubmit)!!
        // Spaces alone count as empty, so the toast appears and no dialog is made.
        edt.setText("  ")
        submit.performClick()
        assertEquals("请填写反馈内容~", ShadowToast.getTextOfLatestToast())
        assertNull(ShadowDialog.getLatestDialog())
        edt.setText("好用")
        submit.performClick()
        // The two idle(1500) steps split the delays: after the first the tip is up, after the
        // second it is gone and the activity is finishing.
        idle(1500)
        val tip = ShadowDialog.getLatestDialog()
        assertTrue("感谢您的反馈" in texts(tip.window!!.decorView))
        idle(1500)
        assertEquals("", edt.text.toString())
        assertFalse(tip.isShowing)
        assertTrue(a.isFinishing)
    }

    @Test
    fun aboutShowsNameAndVersion() {
        val a = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        assertEquals("挖机市场", a.findViewById<TextView>(R.id.tvAppName)!!.text.toString())
        assertEquals("版本 1.0", a.findViewById<TextView>(R.id.tvVersion)!!.text.toString())
    }
}
