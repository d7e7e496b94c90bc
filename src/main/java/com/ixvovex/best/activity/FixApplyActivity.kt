/*
 * Collects a repair request in four text fields and then plays a timed confirmation. initView
 * builds the loading dialog once, and the submit listener reuses it. After all fields pass the
 * blank checks, the listener shows that dialog for 1500 ms and then a success tip for another 1500
 * ms. It then clears two of the fields and closes the screen.
 */
package com.ixvovex.best.activity

import android.os.Handler
import android.text.TextUtils
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.xuexiang.xui.widget.toast.XToast
import com.ixvovex.best.R
import com.ixvovex.model.base.BaseActivity
import kotlinx.android.synthetic.main.activity_fix_apply.*

class FixApplyActivity : BaseActivity() {

    override fun initData() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_fix_apply
    }

    private var loadingDialog: QMUITipDialog? = null

    override fun initView() {
        loadingDialog = QMUITipDialog.Builder(this)
            .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            .setTipWord("提交中~")
            .create()
    }

    override fun setListener() {
        titleBar.leftImageButton.setOnClickListener {
            finish()
        }
        // Fields are checked in this order: description, address, name, contact. Each value is
        // trimmed first, so whitespace-only input fails, and only the toast for the first failing
        // field is shown.
        btnSubmit.setOnClickListener {
            val desc = edtDesc.text.toString()
            if (TextUtils.isEmpty(desc.trim())) {
                XToast.error(this, "请填写问题描述~").show()
                return@setOnClickListener
            }
            val address = edtAddress.text.toString()
            if (TextUtils.isEmpty(address.trim())) {
                XToast.error(this, "请填写您的设备位置~").show()
                return@setOnClickListener
            }
            val name = edtName.text.toString()
            if (TextUtils.isEmpty(name.trim())) {
                XToast.error(this, "怎么称呼~").show()
                return@setOnClickListener
            }
            val contact = edtContact.text.toString()
            if (TextUtils.isEmpty(contact.trim())) {
                XToast.error(this, "请填写您的联系方式~").show()
                return@setOnClickListener
            }
            loadingDialog?.show()
            // The values read above serve only these checks; from here on, the flow is driven by
            // the two delays.
            Handler().postDelayed({
                if (isFinishing) return@postDelayed // the user has left: no tip on a closed screen
                loadingDialog?.dismiss()
                val tipDialog = QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                    .setTipWord("我们已经收到您的维修申请，请耐心等待客服专员联系您")
                    .create()
                tipDialog.show()
                Handler().postDelayed({
                    // Only the description and contact fields are cleared before finish.
                    edtDesc.setText("")
                    edtContact.setText("")
                    tipDialog.dismiss()
                    finish()
                }, 1500)
            }, 1500)
        }
    }

    override fun initOperate() {

    }
}
