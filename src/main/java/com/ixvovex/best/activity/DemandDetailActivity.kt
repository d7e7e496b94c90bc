/*
 * Shows the details of one rental request fetched by id and offers a report sheet. initView stores
 * the "id" extra and starts a refresh. The refresh listener calls getData, which posts to the
 * server on a worker thread. It hands the response to mHandler, so parsing and view binding run on
 * the main thread. Every path through that callback finishes the refresh. The contact button is
 * wired only once data arrives, and the title bar's right button opens a five-item report sheet.
 */
package com.ixvovex.best.activity

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.view.View
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.xuexiang.xui.widget.toast.XToast
import com.ixvovex.best.R
import com.ixvovex.best.data.DemandDetailData
import com.ixvovex.best.util.GsonUtil
import com.ixvovex.best.util.HttpUtil
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.util.ARouterUtil
import kotlinx.android.synthetic.main.activity_demand_detail.*

class DemandDetailActivity : BaseActivity() {

    override fun initView() {
        // Set before the refresh starts, because getData sends sId as the id parameter.
        sId = intent.getStringExtra("id")
        mRefreshLayout.autoRefresh()
    }

    override fun setListener() {
        titleBar.leftImageButton.setOnClickListener {
            finish()
        }
        mRefreshLayout.setOnRefreshListener {
            getData()
        }
        titleBar.rightImageButton.setOnClickListener {
            showSimpleBottomSheetList(
                gravityCenter = true,
                addCancelBtn = true,
                withIcon = false,
                title = "举报",
                itemCount = 5,
                allowDragDismiss = false,
                withMark = false
            )
        }
    }

    // Created while the activity is constructed on the main thread, so it posts to the main
    // looper; getData relies on this to touch views.
    private var mHandler = Handler()
    var sId = "494"

    // Runs the blocking HttpUtil.sendPost off the main thread with an empty uTel, then posts the
    // raw response back. An empty response, a null parse result or an empty datas list each just
    // finish the refresh and leave the views as they were.
    private fun getData() {
        Thread(Runnable {
            val result =
                HttpUtil.sendPost(
                    "http://app.example/app/qiuzu.aspx",
                    mapOf("action" to "qiuzuInfo", "id" to sId, "uTel" to ""),
                    "utf-8"
                )
            // The posted object serves only as a Runnable: the Handler calls its run on the main
            // thread and no new thread is started.
            mHandler.post(object : Thread() {
                override fun run() {
                    try {
                        if (TextUtils.isEmpty(result)) {
                            mRefreshLayout.finishRefresh()
                            return
                        }
                        val demandDetailData = GsonUtil.GsonToBean(result, DemandDetailData::class.java)
                        if (demandDetailData == null) {
                            mRefreshLayout.finishRefresh()
                            return
                        }
                        if (demandDetailData.datas == null || demandDetailData.datas.isEmpty()) {
                            if (mRefreshLayout == null) return
                            mRefreshLayout.finishRefresh()
                            return
                        }
                        // Only the first record is shown; later records are ignored.
                        val bean = demandDetailData.datas[0]
                        tvTitle.text = bean.iTitle
                        tvAddress.text = "设备所在地：${bean.iAddress}"
                        tvType.text = "求租设备类型：${bean.iShebei}"
                        tvDesc.text = bean.infos
                        clSm.visibility = View.VISIBLE
                        tvName.text = "联系人：${bean.iUname}"
                        // This listener is replaced on each successful refresh, so it uses the
                        // iTel of the latest record; an iTel of 12345 becomes the URI tel:12345.
                        // Logged-out users get a toast and are routed to login instead.
                        mRoundButton.setOnClickListener {
                            if (ARouterUtil.isLogin(this@DemandDetailActivity)) {
                                val intent = Intent()
                                intent.action = Intent.ACTION_DIAL
                                // The number is dialled as the server gives it: its masked part is
                                // not made up. ACTION_DIAL only pre-fills the dialer and does not
                                // place the call.
                                intent.data = Uri.parse("tel:${bean.iTel}")
                                startActivity(intent)
                            } else {
                                XToast.error(this@DemandDetailActivity, "请先登录哦~").show()
                                ARouterUtil.toLoginActivity()
                            }
                        }
                        mRefreshLayout.finishRefresh()
                    } catch (e: Exception) {
                        // Any exception during parsing or binding is printed, and the refresh
                        // still finishes, so the spinner does not stay open on this path.
                        e.printStackTrace()
                        if (mRefreshLayout == null) return
                        mRefreshLayout.finishRefresh()
                    }
                }
            })
        }).start()
    }


    /**
     * 底部弹出框
     */
    private fun showSimpleBottomSheetList(
        gravityCenter: Boolean,
        addCancelBtn: Boolean,
        withIcon: Boolean,
        title: CharSequence,
        itemCount: Int,
        allowDragDismiss: Boolean,
        withMark: Boolean
    ) {
        // Whichever item is tapped, the listener closes the sheet and shows a success tip, which a
        // new main-thread Handler hides after 1000 ms.
        val builder =
            QMUIBottomSheet.BottomListSheetBuilder(this)
        builder.setGravityCenter(gravityCenter)
            .setTitle(title)
            .setAddCancelBtn(addCancelBtn)
            .setAllowDrag(allowDragDismiss)
            .setNeedRightMark(withMark)
            .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                dialog.dismiss()
                val tipDialog =
                    QMUITipDialog.Builder(this)
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                        .setTipWord("举报成功")
                        .create()
                tipDialog.show()
                Handler().postDelayed({
                    tipDialog.dismiss()
                }, 1000)
            }
        if (withMark) {
            builder.setCheckedIndex(40)
        }
        // The range is inclusive, so itemCount 5 runs i from 0 to 5; i = 5 has no branch, which
        // leaves exactly the five labelled items.
        for (i in 0..itemCount) {
            when (i) {
                0 -> builder.addItem("广告")
                1 -> builder.addItem("色情")
                2 -> builder.addItem("反动")
                3 -> builder.addItem("抄袭")
                4 -> builder.addItem("其他")
            }
        }
        val dialog = builder.build()
        dialog.show()
    }


    override fun initData() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_demand_detail
    }

    override fun initOperate() {

    }
}
