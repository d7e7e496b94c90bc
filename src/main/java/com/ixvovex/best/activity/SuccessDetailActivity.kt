/*
 * Shows one success case in detail. It reads a case id from the launching intent, fetches the case
 * by HTTP POST on a background thread, and posts the parsed result back through a Handler to fill
 * the cover image, title, time, view count and description. Loading is driven by pull-to-refresh,
 * because its listener is what calls getData. Every outcome of a load ends with finishRefresh, so
 * the refresh indicator stops. A title-bar button opens a bottom sheet of report reasons that
 * answers any choice with a short confirmation tip.
 */
package com.ixvovex.best.activity

import android.os.Handler
import android.text.TextUtils
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.xuexiang.xui.utils.DensityUtils
import com.ixvovex.best.R
import com.ixvovex.best.data.SuccessDetailData
import com.ixvovex.best.util.GsonUtil
import com.ixvovex.best.util.HttpUtil
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.util.ScreenUtil
import com.ixvovex.model.util.image.GlideImageLoader
import kotlinx.android.synthetic.main.activity_success_detail.*

/**
 * 成功案例详情页
 * */
class SuccessDetailActivity : BaseActivity() {
    // Created while the activity is constructed, so it is bound to the main thread's looper;
    // getData relies on this to run view updates away from the worker thread.
    private var mHandler = Handler()

    // Default id, replaced in initView by the "id" intent extra.
    var sId = "494"

    override fun getLayoutId(): Int {
        return R.layout.activity_success_detail
    }

    override fun initView() {
        sId = intent.getStringExtra("id")
        // Starts a refresh; the refresh listener registered in setListener is what actually calls
        // getData.
        mRefreshLayout.autoRefresh()
        // The cover spans the screen width less 30dp and keeps a 1.43 width-to-height ratio. For
        // example, a 1080px screen at density 3 gives 1080 - 90 = 990px wide and 990 / 1.43 ≈
        // 692px tall after toInt truncation.
        val coverWidth = ScreenUtil.getScreenWidth(this) - DensityUtils.dp2px(30f)
        val height = coverWidth / 1.43f
        ScreenUtil.setViewHeight(ivCover, height.toInt())
    }

    override fun initData() {
    }

    override fun initOperate() {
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
                true,
                true,
                false,
                "举报",
                5,
                allowDragDismiss = false,
                withMark = false
            )
        }
    }

    // Builds and shows a QMUI bottom list sheet; each flag maps onto one builder setting, and
    // itemCount decides how many of the fixed report labels are added.
    private fun showSimpleBottomSheetList(
            gravityCenter: Boolean,
            addCancelBtn: Boolean,
            withIcon: Boolean,
            title: CharSequence,
            itemCount: Int,
            allowDragDismiss: Boolean,
            withMark: Boolean
    ) {
        val builder: QMUIBottomSheet.BottomListSheetBuilder =
                QMUIBottomSheet.BottomListSheetBuilder(this@SuccessDetailActivity)
        builder
                .setGravityCenter(gravityCenter)
                .setTitle(title)
                .setAddCancelBtn(addCancelBtn)
                .setAllowDrag(allowDragDismiss)
                .setNeedRightMark(withMark)
                .setOnSheetItemClickListener(QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener { dialog, itemView, position, tag ->
                    dialog.dismiss()
                    // The tapped position and tag are not read, so every reason gets the same
                    // dismissal and success tip.
                    val tipDialog =
                            QMUITipDialog.Builder(this@SuccessDetailActivity)
                                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                                    .setTipWord("举报成功")
                                    .create()
                    tipDialog.show()
                    // A new Handler created on the main thread closes the tip after 1000 ms.
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            tipDialog.dismiss()
                        }
                    }, 1000)
                })
        if (withMark) {
            // Only reached when withMark is true, which the title-bar caller does not pass.
            builder.setCheckedIndex(40)
        }
        if (itemCount >= 0) {
            // The range is inclusive, so itemCount 5 runs i from 0 to 5. i = 5 matches no branch,
            // which leaves the five labels for cases 0 to 4. A negative itemCount skips the loop
            // entirely.
            for (i in 0..itemCount) {
                when (i) {
                    0 -> {
                        builder.addItem("广告")
                    }
                    1 -> {
                        builder.addItem("色情")
                    }
                    2 -> {
                        builder.addItem("反动")
                    }
                    3 -> {
                        builder.addItem("抄袭")
                    }
                    4 -> {
                        builder.addItem("其他")
                    }
                }
            }
        }
        builder.build().show()
    }

    private fun getData() {
        // The POST runs on a new thread so it does not block the UI thread; the response is handed
        // to mHandler for binding on the main thread.
        object : Thread() {
            override fun run() {
                val url = "http://news.example/app/news.aspx"
                // sId is read when the worker runs, so it carries whatever initView stored from
                // the intent.
                val paramsMap = mapOf("action" to "caseInfo", "id" to sId)
                val res = HttpUtil.sendPost(url, paramsMap, "utf-8")
                // This Thread object is only used as a Runnable: it is never started, and its run
                // executes on the main thread through mHandler.
                mHandler.post(object : Thread() {
                    override fun run() {
                        try {
                            // Each early return below first calls finishRefresh, so the indicator
                            // also stops for an empty response, a null parse result or an empty
                            // datas list.
                            if (TextUtils.isEmpty(res)) {
                                //刷新完成
                                mRefreshLayout.finishRefresh()
                                return
                            }
                            val data = GsonUtil.GsonToBean(res, SuccessDetailData::class.java)
                            if (data == null) {
                                //刷新完成
                                mRefreshLayout.finishRefresh()
                                return
                            }
                            if (data.datas.isNullOrEmpty()) {
                                mRefreshLayout ?: return
                                //刷新完成
                                mRefreshLayout.finishRefresh()
                                return
                            }
                            // Only the first entry of datas is shown; any further entries are
                            // ignored.
                            val bean = data.datas[0]
                            //设置图片
                            GlideImageLoader.create(ivCover).loadImage(bean.pic)
                            //设置标题
                            tvTitle.text = bean.title
                            //设置时间
                            tvTime.text = "发布时间：" + bean.time

                            tvView.text = "查看" + bean.viewTimes + "次"

                            tvDesc.text = bean.info

                            //刷新完成
                            mRefreshLayout.finishRefresh()
                        } catch (e: Exception) {
                            // Any exception during parsing or binding is printed, and the refresh
                            // is still finished so the indicator does not hang.
                            e.printStackTrace()
                            mRefreshLayout ?: return
                            //刷新完成
                            mRefreshLayout.finishRefresh()
                        }
                    }
                })
            }
        }.start()
    }
}
