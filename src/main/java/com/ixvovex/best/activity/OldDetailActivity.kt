/*
 * Shows the details of one item, chosen by the "id" intent extra. initView stores that id and
 * starts an auto-refresh, and the refresh listener runs getData. getData posts the request on a
 * new background thread, then passes the response to the main thread through mHandler. There it
 * parses the response, fills the views from the first record and the first picture, and sets up
 * the dial button. Each exit path, including errors, ends the refresh indicator.
 */
package com.ixvovex.best.activity

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import com.ixvovex.best.R
import com.ixvovex.best.data.OldDetailData
import com.ixvovex.best.util.GsonUtil
import com.ixvovex.best.util.HttpUtil
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.util.image.GlideImageLoader
import kotlinx.android.synthetic.main.activity_old_detail.*

class OldDetailActivity : BaseActivity() {

    // Handler() takes the looper of the thread that builds the activity, the main thread, so
    // posted work can touch views.
    private var mHandler = Handler()
    // The initial value applies only until initView replaces it with the "id" extra.
    var sId = "494"

    override fun initView() {
        sId = intent.getStringExtra("id")
        mRefreshLayout.autoRefresh()
    }

    override fun initData() {

    }

    override fun setListener() {
        titleBar.leftImageButton.setOnClickListener {
            finish()
        }
        mRefreshLayout.setOnRefreshListener {
            getData()
        }
    }

    override fun initOperate() {

    }

    private fun getData() {
        object : Thread() {
            override fun run() {
                val params = mapOf("action" to "info", "id" to sId)
                val result = HttpUtil.sendPost("http://app.service-host.example/app/ershou.aspx", params, "utf-8")
                // The network call runs on the worker thread, and everything from here on runs on
                // the main thread.
                mHandler.post(object : Runnable {
                    override fun run() {
                        try {
                            if (TextUtils.isEmpty(result)) {
                                mRefreshLayout.finishRefresh()
                                return
                            }
                            val data = GsonUtil.GsonToBean(result, OldDetailData::class.java)
                            if (data == null) {
                                mRefreshLayout.finishRefresh()
                                return
                            }
                            val datas = data.datas
                            if (datas.isNullOrEmpty()) {
                                mRefreshLayout?.finishRefresh()
                                return
                            }
                            // Only the first record is shown, and any others are ignored.
                            val bean = data.datas[0]
                            GlideImageLoader.create(ivCover).loadImage(data.listPic?.getOrNull(0))
                            tvTitle.text = bean.iTitle
                            tv1.text = bean.iBrand
                            tvPrice.text = bean.iPrice
                            tv2.text = bean.iYear
                            tv3.text = bean.iType
                            tv4.text = bean.ixinhao
                            tv5.text = bean.iWorktime
                            tv6.text = bean.fapiao
                            tvDesc.text = bean.infos
                            tvName.text = bean.iUser
                            // The listener keeps this bean, so after each successful load the
                            // button dials that record's iTel.
                            mRoundButton.setOnClickListener {
                                val intent = Intent()
                                //系统默认的action，用来打开默认的电话界面
                                intent.action = Intent.ACTION_DIAL
                                //需要拨打的号码
                                intent.data = Uri.parse("tel:" + bean.iTel)
                                // ACTION_DIAL opens the dialer with the number filled in and does
                                // not place the call.
                                startActivity(intent)
                            }
                            mRefreshLayout.finishRefresh()

                        } catch (e: Exception) {
                            // Errors from parsing or from binding views are logged, and the
                            // spinner is still stopped.
                            e.printStackTrace()
                            mRefreshLayout?.finishRefresh()
                        }
                    }
                })
            }
        }.start()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_old_detail
    }

}
