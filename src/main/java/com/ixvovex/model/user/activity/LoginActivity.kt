/*
 * Signs a user in against a local database of accounts, with no server involved. mDao is set in
 * initOperate, and until then every read and write through it is skipped. Tapping the policy line
 * sets an agreement flag. Login checks the phone, then the password, then that flag, and waits a
 * fixed 1.5 seconds. After the wait an unknown phone becomes a new account, while a known phone
 * must match its stored password. Success is saved to preferences and posted on the bus before the
 * screen closes.
 */
package com.ixvovex.model.user.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.crush.greendao.UserDataDao
import com.jingewenku.abrahamcaijin.commonutil.AppKeyBoardMgr
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.xuexiang.xui.widget.button.roundbutton.RoundButton
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText
import com.xuexiang.xui.widget.toast.XToast
import com.ixvovex.model.R
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.base.PrivacyWebActivity
import com.ixvovex.model.data.UserData
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.param.SPKeys
import com.ixvovex.model.util.LiveDataBus
import com.ixvovex.model.util.SPUtils
import com.ixvovex.model.util.image.GlideImageLoader

class LoginActivity : BaseActivity() {

    /**
     * Every use goes through ?., so while this is null login sees no stored user and writes
     * nothing.
     */
    private var mDao: UserDataDao? = null
    /**
     * Only tvPolicy taps change this, and login stops while it is false.
     */
    var flag = false// false表示未同意
    var drawable: Drawable? = null
    var unDrawable: Drawable? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun initOperate() {
        drawable = ContextCompat.getDrawable(this, R.mipmap.select3)
        unDrawable = ContextCompat.getDrawable(this, R.mipmap.select2)
        // setCompoundDrawables draws nothing without bounds, so both icons get bounds here, each
        // sized like the checked icon.
        drawable?.setBounds(0, 0, drawable!!.minimumWidth, drawable!!.minimumHeight)
        unDrawable?.setBounds(0, 0, drawable!!.minimumWidth, drawable!!.minimumHeight)
        mDao = ThirdLibManager.getGreenDaoSession().userDataDao
    }

    override fun initView() {
        GlideImageLoader.create(findViewById<AppCompatImageView>(R.id.ivLogo)).loadLocalCircleImage(R.mipmap.logo, 0)
        findViewById<CommonTitleBar>(R.id.titleBar).getLeftImageButton().setOnClickListener {
            finish()
        }

        val ss = SpannableString("登陆/注册代表您已阅读并同意用户协议和隐私政策")
        // 设置点击事件
        ss.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#299EE3")
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                val i = Intent(this@LoginActivity, PrivacyWebActivity::class.java)
                i.putExtra("url", "file:///android_asset/user_agreement.html")
                startActivity(i)
            }
        }, 14, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Offsets index the fixed string with the end excluded, so 14 to 18 and 19 to 23 each
        // cover one four-character title; changing the text means moving both ranges.
        ss.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#299EE3")
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                val i = Intent(this@LoginActivity, PrivacyWebActivity::class.java)
                i.putExtra("url", "file:///android_asset/privacy_policy.html")
                startActivity(i)
            }
        }, 19, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        findViewById<TextView>(R.id.tvPolicy).text = ss
        // This routes touches to the ClickableSpans, and without it the links render but never
        // fire.
        findViewById<TextView>(R.id.tvPolicy).movementMethod = LinkMovementMethod.getInstance()
        // Each tap flips flag and swaps the leading icon, so the icon always matches the state.
        findViewById<TextView>(R.id.tvPolicy).setOnClickListener {
            if (flag) {
                flag = false
                findViewById<TextView>(R.id.tvPolicy).setCompoundDrawables(unDrawable, null, null, null)
            } else {
                flag = true
                findViewById<TextView>(R.id.tvPolicy).setCompoundDrawables(drawable, null, null, null)
            }
        }
    }

    override fun initData() {
        // Seeds one fixed account on each start. insertOrReplace overwrites any row under that
        // phone, including a changed password, and toLong throws if the phone resource is not
        // numeric.
        val testUsername = getString(R.string.test_username)
        val testAvatar = getString(R.string.test_avatar)
        val testPassword = getString(R.string.test_password)
        val phone = getString(R.string.test_phone).toLong()

        val userData = UserData(
            phone, testPassword, testUsername, testAvatar, 0, ""
        )
        mDao?.insertOrReplace(userData)
    }

    override fun setListener() {
        findViewById<RoundButton>(R.id.btnLogin).setOnClickListener {
            login()
        }

        findViewById<RoundButton>(R.id.btnRegister).setOnClickListener { view ->
            view.context.startActivity(Intent(view.context, RegisterActivity::class.java))
        }
    }

    override fun initLiveDataBus() {
        // Login loads users by phone, so the new user's id is its phone number, and it prefills
        // the phone field.
        LiveDataBus.get().with("register_success", UserData::class.java).observe(this, Observer {
            findViewById<MaterialEditText>(R.id.edtPhone).setText(it.id.toString())
        })
    }

    private fun login() {
        AppKeyBoardMgr.hideInputMethod(this)
        // 1.判断手机号的合法性
        if (!findViewById<MaterialEditText>(R.id.edtPhone).validate()) {
            AppToastMgr.shortToast(this, "请输入正确的手机号！")
            return
        }

        // 2.判断密码合法性
        if (TextUtils.isEmpty(findViewById<MaterialEditText>(R.id.edtPassword).text.toString())) {
            AppToastMgr.shortToast(this, "密码不可以为空！")
            return
        }

        // This check comes last, so a bad phone or an empty password is reported before the
        // agreement prompt.
        if (!flag) {
            XToast.error(this, "请同意并勾选“用户服务协议”！").show()
            return
        }

        showDialogLoading()

        // The fields are read when the delay ends, not when the button was pressed.
        Handler().postDelayed({
            hideDialogLoading()
            val phone = findViewById<MaterialEditText>(R.id.edtPhone).text.toString().toLong()
            val password = findViewById<MaterialEditText>(R.id.edtPassword).text.toString()
            // An existing account logs in with its own password only, and keeps its row.
            val user = mDao?.load(phone)
            // For example, if a phone is stored with password abc and abd is entered, an error
            // toast shows and the screen stays open. An unknown phone with any non-empty password
            // creates the account.
            if (user != null && user.password != password) {
                AppToastMgr.shortToast(this, "密码错误！")
                return@postDelayed
            }
            // This row is built for every login, with the phone as its display name, but it is
            // only written when no row exists.
            val userData = UserData(
                phone, password, phone.toString(), "https://dss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=1200678983,2021774119&fm=11&gp=0.jpg", 0, ""
            )
            if (user == null) mDao?.insertOrReplace(userData)

            AppToastMgr.shortToast(this, "登录成功")
            // The phone is stored first, then login_success is posted, so listeners can read it
            // before this screen finishes.
            SPUtils.put(this, SPKeys.getUserInfoKey(this), phone)

            LiveDataBus.get().with("login_success", Boolean::class.java).postValue(true)
            finish()
        }, 1500)
    }

}
