/*
 * Shows one rental listing, fetched by id, with its cover, title, location, type, description and
 * contact. initView reads the id from the launching intent and starts an auto-refresh, whose
 * listener calls getData. getData runs a blocking POST on a background thread, then posts parsing
 * and view binding back to the main thread through mHandler. The title bar's right button opens a
 * sheet of report reasons, and any choice just shows a one-second success tip. The contact button
 * dials the listing's phone number only for logged-in users and sends others to login.
 */
package com.ixvovex.best.activity

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.view.View

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.xuexiang.xui.widget.toast.XToast
import com.ixvovex.best.R
import com.ixvovex.best.data.RentDetailData
import com.ixvovex.best.util.GsonUtil
import com.ixvovex.best.util.HttpUtil
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.util.ARouterUtil
import com.ixvovex.model.util.image.GlideImageLoader
import kotlinx.android.synthetic.main.activity_rent_detail.*

class RentDetailActivity : BaseActivity() {
    // Created while the activity is constructed, so it uses the main thread's looper; getData uses
    // it to hand the response back to the UI thread.
    private var mHandler = Handler()
    // Listing id sent as "id" in the request; initView replaces this default with the "id" intent
    // extra.
    var sId: String = "494"

    override fun getLayoutId(): Int {
        return R.layout.activity_rent_detail
    }

    override fun initData() {

    }

    override fun initView() {
        sId =
            intent.getStringExtra("id")

        // Starts the first load through the refresh listener set in setListener rather than
        // calling getData directly, so the refresh header shows while loading.
        mRefreshLayout.autoRefresh()
    }

    override fun setListener() {
        titleBar.leftImageButton.setOnClickListener {
            finish()
        }
        mRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getData()
            }
        })
        titleBar.rightImageButton.setOnClickListener {
            // Asks for centered items, a cancel button, no icons, no drag dismissal and no check
            // marks; itemCount 5 makes the loop in showSimpleBottomSheetList run for i = 0..5.
            showSimpleBottomSheetList(true, true, false, "举报", 5, false, false)
        }
    }

    override fun initOperate() {

    }

    private fun showSimpleBottomSheetList(
        gravityCenter: Boolean,
        addCancelBtn: Boolean,
        withIcon: Boolean,
        title: CharSequence,
        itemCount: Int,
        allowDragDismiss: Boolean,
        withMark: Boolean
    ) {
        val builder =
            QMUIBottomSheet.BottomListSheetBuilder(this)
        builder.setGravityCenter(gravityCenter)
            .setTitle(title)
            .setAddCancelBtn(addCancelBtn)
            .setAllowDrag(allowDragDismiss)
            .setNeedRightMark(withMark)
            .setOnSheetItemClickListener(object :
                QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {
                // Whatever item is picked, position and tag are not read: the sheet is dismissed
                // and a success tip is shown, and no request is sent.
                override fun onClick(dialog: QMUIBottomSheet?, itemView: View?, position: Int, tag: String?) {
                    dialog?.dismiss()
                    val tipDialog: QMUITipDialog = QMUITipDialog.Builder(this@RentDetailActivity)
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                        .setTipWord("举报成功")
                        .create()
                    tipDialog.show()
                    // A new Handler on the main thread removes the tip after 1000 ms.
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            tipDialog.dismiss()
                        }
                    }, 1000)
                }
            })
        if (withMark) {
            builder.setCheckedIndex(40)
        }
        // The range is inclusive, so itemCount 5 gives six passes; i = 5 matches no branch,
        // leaving the five reasons at indexes 0 to 4.
        for (i in 0..itemCount) {
            when (i) {
                0 -> builder.addItem("广告")
                1 -> builder.addItem("色情")
                2 -> builder.addItem("反动")
                3 -> builder.addItem("抄袭")
                4 -> builder.addItem("其他")
            }
        }
        builder.build().show()
    }

    private fun getData() {
        // HttpUtil.sendPost blocks, so it runs on this worker thread; only the response string
        // crosses back to the main thread.
        object : Thread() {
            override fun run() {
                //请求网络获取数据
                val response = HttpUtil.sendPost(
                    "http://app.rental-demo.example/app/chuzu.aspx", mapOf(
                        "action" to "getChuzuInfo",
                        "id" to sId
                    ), "utf-8"
                )

                // The posted object is a Thread subclass, but the looper only calls its run
                // method, so no second thread starts and the views below are touched on the main
                // thread.
                mHandler.post(object : Thread() {
                    override fun run() {
                        try {
                            // Every early exit still calls finishRefresh so the refresh header
                            // stops spinning.
                            if (TextUtils.isEmpty(response)) {
                                mRefreshLayout.finishRefresh()
                                return
                            }
                            val bean = GsonUtil.GsonToBean(response, RentDetailData::class.java)
                            if (bean == null) {
                                mRefreshLayout.finishRefresh()
                                return
                            }
                            if (bean.datas == null || bean.datas.isEmpty()) {
                                if (mRefreshLayout == null) return
                                mRefreshLayout.finishRefresh()
                                return
                            }
                            // Only the first record in datas is displayed.
                            val chuzuBean = bean.datas[0]

                            GlideImageLoader.create(ivCover).loadCirclePortrait(chuzuBean.uPhoto)
                            tvTitle.text = chuzuBean.title
                            tvAddress.text =
                                "设备所在地：" + chuzuBean.province + "-" + chuzuBean.city + "-" + chuzuBean.arear
                            tvType.text = "求租设备类型：" + chuzuBean.bigSort + "-" + chuzuBean.smlSort
                            tvDesc.text = chuzuBean.info
                            clSm.visibility = View.VISIBLE
                            tvName.text = "联系人：" + chuzuBean.lxr

                            // Set again on each successful load, replacing the previous listener,
                            // and it captures this load's chuzuBean, so the number dialled comes
                            // from the latest response.
                            mRoundButton.setOnClickListener {
                                if (ARouterUtil.isLogin(this@RentDetailActivity)) {

                                    val intent =
                                        Intent()
                                    // ACTION_DIAL opens the dialer with the number filled in and
                                    // does not place the call itself.
                                    intent.action =
                                        Intent.ACTION_DIAL //"android.intent.action.DIAL"
                                    intent.data = Uri.parse("tel:" + chuzuBean.tel)
                                    //启动
                                    startActivity(intent)
                                } else {
                                    XToast.error(this@RentDetailActivity, "请先登录哦~").show()

                                    ARouterUtil.toLoginActivity()
                                }
                            }

                            mRefreshLayout.finishRefresh()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            if (mRefreshLayout == null) return
                            mRefreshLayout.finishRefresh()
                        }
                    }
                })
            }
        }.start()
    }
}
