/*
 * Opens UserInfoActivity the way a user does, from the header of the 我的 page after login, and
 * checks that saving a name or logging out updates that same page. open returns the page's view
 * together with the activity so each test can check both.
 */
package com.ixvovex.model

import android.widget.*
import com.ixvovex.best.AppTest
import com.ixvovex.best.idle
import com.ixvovex.model.data.UserData
import com.ixvovex.model.user.activity.UserInfoActivity
import com.ixvovex.model.util.ARouterUtil
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class UserInfoTest : AppTest() {
    private fun open(): Pair<android.view.View, UserInfoActivity> {
        login()
        // Replacing the record for login's default phone gives a known name, 小王, before the page
        // is built.
        userDao.insertOrReplace(UserData(13800000000L, "", "小王", "", 0, ""))
        val mine = mineOfMain()
        assertEquals("小王", mine.name())
        mine.tap(R.id.clHeader)
        return mine to Robolectric.buildActivity(UserInfoActivity::class.java, assertStarted(UserInfoActivity::class.java)).setup().get()
    }

    @Test
    fun savedNameReachesMineTab() {
        val (mine, info) = open()
        val name = info.findViewById<EditText>(R.id.edtName)!!
        assertEquals("小王", name.text.toString())
        // A single space is refused like an empty name, and the activity stays open.
        name.setText(" ")
        info.findViewById<Button>(R.id.btnSave)!!.performClick()
        assertEquals("昵称不可以为空~", ShadowToast.getTextOfLatestToast())
        assertFalse(info.isFinishing)
        name.setText("老王")
        info.findViewById<Button>(R.id.btnSave)!!.performClick()
        idle()
        assertEquals("老王", userDao.load(13800000000L).userName)
        assertEquals("老王", mine.name())
        assertTrue(info.isFinishing)
    }

    @Test
    fun logoutShowsJoinUs() {
        val (mine, info) = open()
        info.findViewById<Button>(R.id.btnLogout)!!.performClick()
        idle()
        assertFalse(ARouterUtil.isLogin(app))
        assertEquals("加入我们", mine.name())
        assertTrue(info.isFinishing)
    }
}
