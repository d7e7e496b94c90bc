/*
 * Shows and edits the logged-in user's profile. initData reads the logged-in phone from
 * preferences and looks up the matching row through the DAO set in initOperate. save writes the
 * new nickname back with insertOrReplace, and logout stores 0 under the user key. Both save and
 * logout post true on "edit_userinfo" for listeners of that key, then close the page.
 */
package com.ixvovex.model.user.activity

import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.crush.greendao.UserDataDao
import com.jingewenku.abrahamcaijin.commonutil.AppKeyBoardMgr
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.xuexiang.xui.widget.button.roundbutton.RoundButton
import com.xuexiang.xui.widget.toast.XToast
import com.ixvovex.model.R
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.data.UserData
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.param.SPKeys
import com.ixvovex.model.util.LiveDataBus
import com.ixvovex.model.util.SPUtils
import com.ixvovex.model.util.image.GlideImageLoader

/**
 * 个人信息界面（路由 /common/userInfo）：修改昵称、退出登录
 */
class UserInfoActivity : BaseActivity() {

    private var mDao: UserDataDao? = null
    private var mUserData: UserData? = null
    /**
     * Read in initData; it is the number shown on screen, the id used for the lookup and the id
     * given to a newly created row.
     */
    private var mPhone = 0L

    override fun getLayoutId(): Int {
        return R.layout.activity_user_info
    }

    override fun initOperate() {
        mDao = ThirdLibManager.getGreenDaoSession().userDataDao
    }

    override fun initView() {

    }

    override fun initData() {
        // The logged-in phone selects the local user row, as in MineFragment.
        mPhone = SPUtils.getLong(this, SPKeys.getUserInfoKey(this))
        // Id is the primary key, so at most one row matches, and unique() gives that row or null.
        mUserData = mDao?.queryBuilder()?.where(UserDataDao.Properties.Id.eq(mPhone))?.unique()

        // Without a row the default avatar is shown.
        GlideImageLoader.create(findViewById<ImageView>(R.id.ivAvatar))
            .loadCirclePortrait(mUserData?.portrait)
        findViewById<TextView>(R.id.tvPhone).text = mPhone.toString()
        val edtName = findViewById<EditText>(R.id.edtName)
        edtName.setText(mUserData?.userName ?: "")
        // Puts the cursor after the loaded name, so typing adds to its end.
        edtName.setSelection(edtName.text.length)
    }

    override fun setListener() {
        findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.setOnClickListener {
            finish()
        }

        findViewById<RoundButton>(R.id.btnSave).setOnClickListener {
            save()
        }

        findViewById<RoundButton>(R.id.btnLogout).setOnClickListener {
            // 0 under the user key means logged out (see ARouterUtil.isLogin).
            SPUtils.put(this, SPKeys.getUserInfoKey(this), 0L)
            LiveDataBus.get().with("edit_userinfo", Boolean::class.java).postValue(true)
            AppToastMgr.shortToast(this, "已退出登录")
            finish()
        }
    }

    private fun save() {
        AppKeyBoardMgr.hideInputMethod(this)
        // Trimmed before the check, so a name of only spaces is rejected and stored names carry no
        // outer spaces.
        val name = findViewById<EditText>(R.id.edtName).text.toString().trim()
        if (TextUtils.isEmpty(name)) {
            XToast.error(this, "昵称不可以为空~").show()
            return
        }

        // Without a stored row (e.g. the database was cleared) a new one is made for the phone.
        val userData = mUserData ?: UserData(
            mPhone, "", name, getString(R.string.test_avatar), 0, ""
        )
        userData.userName = name
        mDao?.insertOrReplace(userData)
        // Kept as the current row, so a later save from this page updates it instead of building
        // another.
        mUserData = userData

        LiveDataBus.get().with("edit_userinfo", Boolean::class.java).postValue(true)
        AppToastMgr.shortToast(this, "保存成功")
        finish()
    }
}
