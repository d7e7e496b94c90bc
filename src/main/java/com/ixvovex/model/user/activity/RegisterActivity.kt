/*
 * Registers a local user. The register button reads the phone and password, stores a UserData row
 * through the greenDAO session fetched in initOperate, posts the new user on "register_success"
 * and closes the page. The phone is parsed to a Long because it is the row's key, and the display
 * name starts as the phone digits.
 */
package com.ixvovex.model.user.activity

import android.text.TextUtils
import com.crush.greendao.UserDataDao
import com.jingewenku.abrahamcaijin.commonutil.AppKeyBoardMgr
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.xuexiang.xui.widget.button.roundbutton.RoundButton
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText
import com.ixvovex.model.R
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.data.UserData
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.util.LiveDataBus

/**
 * 注册界面：保存本地用户后通过 "register_success" 把用户交回登录界面
 */
class RegisterActivity : BaseActivity() {

    /**
     * Null until initOperate runs; while it is null the insert is skipped, yet the success toast
     * and event still follow.
     */
    private var mDao: UserDataDao? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_register
    }

    override fun initOperate() {
        mDao = ThirdLibManager.getGreenDaoSession().userDataDao
    }

    override fun initView() {

    }

    override fun initData() {

    }

    override fun setListener() {
        findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.setOnClickListener {
            finish()
        }

        findViewById<RoundButton>(R.id.btnRegister).setOnClickListener {
            register()
        }
    }

    private fun register() {
        AppKeyBoardMgr.hideInputMethod(this)
        // 1.判断手机号的合法性（手机号也是主键，必须是数字）
        val edtPhone = findViewById<MaterialEditText>(R.id.edtPhone)
        // toLongOrNull gives null for non-digits or values past Long range, e.g. "138x" or a
        // 20-digit string.
        val phone = edtPhone.text.toString().toLongOrNull()
        if (!edtPhone.validate() || phone == null) {
            AppToastMgr.shortToast(this, "请输入正确的手机号！")
            return
        }

        // 2.判断密码合法性
        val password = findViewById<MaterialEditText>(R.id.edtPassword).text.toString()
        // Only an empty password is rejected; a password of spaces passes.
        if (TextUtils.isEmpty(password)) {
            AppToastMgr.shortToast(this, "密码不可以为空！")
            return
        }

        // Registering an existing phone replaces that user.
        val userData = UserData(
            phone, password, phone.toString(), getString(R.string.test_avatar), 0, ""
        )
        mDao?.insertOrReplace(userData)

        AppToastMgr.shortToast(this, "注册成功")
        LiveDataBus.get().with("register_success", UserData::class.java).postValue(userData)
        finish()
    }
}
