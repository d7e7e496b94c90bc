/*
 * The feedback page checks the text on submit and, if it has any non-space character, plays two
 * timed tips and closes; the text is not sent anywhere. The loading dialog made in initView is
 * reused by every submit, while the success dialog is made anew each time, and both timed steps
 * run through one main-looper Handler that onDestroy empties.
 */
package com.ixvovex.model.user.activity

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.EditText
import com.jingewenku.abrahamcaijin.commonutil.AppKeyBoardMgr
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.xuexiang.xui.widget.button.roundbutton.RoundButton
import com.xuexiang.xui.widget.toast.XToast
import com.ixvovex.model.R
import com.ixvovex.model.base.BaseActivity

/**
 * 意见反馈界面（没有服务端：提示后关闭）
 */
class FeedbackActivity : BaseActivity() {

    private var loadingDialog: QMUITipDialog? = null
    private var tipDialog: QMUITipDialog? = null
    /**
     * Posting to the main looper keeps the delayed steps on the UI thread, where dialogs and views
     * may be touched.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    override fun initView() {
        loadingDialog = QMUITipDialog.Builder(this)
            .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            .setTipWord("提交中~")
            .create()
    }

    override fun initData() {

    }

    override fun setListener() {
        findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.setOnClickListener {
            finish()
        }

        findViewById<RoundButton>(R.id.btnSubmit).setOnClickListener {
            AppKeyBoardMgr.hideInputMethod(this)
            // Whitespace-only input counts as blank.
            val content = findViewById<EditText>(R.id.edtFeedback).text.toString()
            if (TextUtils.isEmpty(content.trim())) {
                XToast.error(this, "请填写反馈内容~").show()
                return@setOnClickListener
            }
            // As in FixApplyActivity: the loading tip for 1500 ms, then the success tip for
            // 1500 ms, then the field is cleared and the page closes.
            loadingDialog?.show()
            mHandler.postDelayed({
                loadingDialog?.dismiss()
                val dialog = QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                    .setTipWord("感谢您的反馈")
                    .create()
                // Kept in the field so onDestroy can dismiss it if the page is torn down while it
                // shows.
                tipDialog = dialog
                dialog.show()
                mHandler.postDelayed({
                    findViewById<EditText>(R.id.edtFeedback).setText("")
                    dialog.dismiss()
                    finish()
                }, 1500)
            }, 1500)
        }
    }

    override fun onDestroy() {
        // Leaving early cancels the pending steps, so no dialog is shown on a closed page.
        mHandler.removeCallbacksAndMessages(null)
        // loadingDialog is null only if initView never ran; tipDialog stays null until the first
        // submit reaches its success step.
        loadingDialog?.dismiss()
        tipDialog?.dismiss()
        super.onDestroy()
    }
}
