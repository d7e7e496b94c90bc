/*
 * Collects a franchise application with three required fields: a shop description, a name and a
 * contact. Pressing submit checks the fields in that order and shows a toast for the first blank
 * one. If all are filled, it shows a loading tip, waits 1.5 s, swaps it for a success tip, waits
 * another 1.5 s, clears the description and contact fields, and closes the screen. The entered
 * values are read only for these checks.
 */
package com.ixvovex.best.activity

import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.EditText

import androidx.appcompat.widget.AppCompatEditText

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.xuexiang.xui.widget.button.roundbutton.RoundButton
import com.xuexiang.xui.widget.toast.XToast
import com.ixvovex.best.R
import com.ixvovex.model.base.BaseActivity

class JoinActivity: BaseActivity() {
    /**
     * Built once in initView and reused by every submit; because it is nullable, each use checks
     * it first.
     */
    var loadingDialog: QMUITipDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_join
    }

    override fun initView() {
        loadingDialog = QMUITipDialog.Builder(this)
        .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            .setTipWord("提交中~")
            .create()
    }

    override fun initData() {

    }

    override fun initOperate() {

    }

    override fun setListener() {
        findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View) {
                finish()
            }
        })
        findViewById<RoundButton>(R.id.btnSubmit).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                val desc = findViewById<AppCompatEditText>(R.id.edtDesc).text.toString()
                // Trimming makes whitespace-only input count as empty; the check returns after the
                // first failure, so only one toast shows per tap.
                if(TextUtils.isEmpty(desc.trim())){
                    XToast.error(this@JoinActivity,"请填写店铺描述~").show()
                    return
                }
                val name = findViewById<EditText>(R.id.edtName).text.toString()
                if(TextUtils.isEmpty(name.trim())){
                    XToast.error(this@JoinActivity,"怎么称呼~").show()
                    return
                }
                val contact = findViewById<EditText>(R.id.edtContact).text.toString()
                if(TextUtils.isEmpty(contact.trim())){
                    XToast.error(this@JoinActivity,"请填写您的联系方式~").show()
                    return
                }
                if(loadingDialog!=null){
                    loadingDialog!!.show()
                }
                // Handler() binds to the main looper here, so the delayed runnables can touch
                // dialogs and views.
                Handler().postDelayed(object :Runnable{
                    override fun run() {
                        if(isFinishing) return // the user has left: no tip on a closed screen
                        if(loadingDialog!=null){
                            loadingDialog!!.dismiss()
                        }
                        // A new success dialog is built on each submit and closed by the nested
                        // runnable. From tap to finish takes about 1500 + 1500 = 3000 ms.
                        val successDialog = QMUITipDialog.Builder(this@JoinActivity)
                            .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                            .setTipWord("我们已经收到您的加盟申请")
                            .create()
                        successDialog.show()
                        Handler().postDelayed(object :Runnable{
                            override fun run() {
                                // The fields are cleared just before finish, and the success
                                // dialog is dismissed before the activity goes away.
                                findViewById<AppCompatEditText>(R.id.edtDesc).setText("")
                                findViewById<EditText>(R.id.edtContact).setText("")
                                successDialog.dismiss()
                                finish()
                            }
                        },1500)
                    }
                },1500)
            }
        })
    }
}
