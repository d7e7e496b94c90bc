/*
 * Shows a paged list of rental entries. A pull to refresh resets p to 1 and clears time, and
 * load-more increments p. Both then call getData, which posts page and dtime on a background
 * thread and handles the response on the main thread. The first record's nowTime is saved into
 * time and sent as dtime with later requests until the next refresh. Page 1 replaces the adapter's
 * data, while later pages are appended to both list and the adapter.
 */
package com.ixvovex.best.activity

import android.os.Handler
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvovex.best.R
import com.ixvovex.best.adapter.RentBackhoeAdapter
import com.ixvovex.best.data.RentBackhoeData
import com.ixvovex.best.data.RentBackhoeList
import com.ixvovex.best.util.GsonUtil
import com.ixvovex.best.util.HttpUtil
import com.ixvovex.model.base.BaseActivity
import kotlinx.android.synthetic.main.activity_demand_backhoe_list.*

class RentBackhoeActivity : BaseActivity() {

    lateinit var mAdapter: RentBackhoeAdapter
    // After page 1, list is the parsed list object itself, and later pages are added to it with
    // addAll.
    var list = mutableListOf<RentBackhoeData>()
    var mHandler = Handler()
    // The page number starts at 1, so a refresh followed by two load-mores requests page 3.
    var p = 1
    // An empty string is sent as dtime on the first request after a refresh.
    var time = ""

    override fun initView() {
        list = mutableListOf<RentBackhoeData>()
        titleBar.centerTextView.text = "挖机出租"
        mAdapter = RentBackhoeAdapter(ArrayList())
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = mAdapter
    }

    override fun initData() {
        mRefreshLayout.autoRefresh()
    }

    override fun setListener() {
        titleBar.leftImageButton.setOnClickListener {
            finish()
        }
        mRefreshLayout.setOnRefreshListener {
            // The reset happens before the request so the response counts as page 1 and replaces
            // the data.
            p = 1
            time = ""
            getData()
        }
        mRefreshLayout.setOnLoadMoreListener {
            // The increment happens before the request and is not undone on failure, so if page 2
            // fails the next load-more asks for page 3.
            p++
            getData()
        }
    }

    private fun getData() {
        object : Thread() {
            override fun run() {
                val params = mapOf("action" to "getlist", "page" to p.toString(), "dtime" to time)
                val result = HttpUtil.sendPost("http://app.service-host.example/app/chuzu.aspx", params, "utf-8")
                mHandler.post(object : Runnable {
                    override fun run() {
                        try {
                            // This path does not know which gesture started the request, so it
                            // stops both indicators.
                            if (TextUtils.isEmpty(result)) {
                                mRefreshLayout.finishRefresh()
                                mRefreshLayout.finishLoadMore()
                                return
                            }
                            val bean = GsonUtil.GsonToBean(result, RentBackhoeList::class.java)
                            if (bean == null) {
                                mRefreshLayout.finishRefresh()
                                mRefreshLayout.finishLoadMore()
                                return
                            }
                            if (bean.datas.isNotEmpty()) {
                                // The server time is taken from the response even when the page
                                // itself turns out to be empty.
                                time = bean.datas[0].nowTime
                            }
                            val chuzuList = bean.chuzuList
                            // An empty page stops both indicators and leaves the items already
                            // shown untouched.
                            if (chuzuList.isNullOrEmpty()) {
                                mRefreshLayout?.finishRefresh()
                                mRefreshLayout?.finishLoadMore()
                                return
                            }
                            chuzuList.let {
                                // p is read when the response arrives, so a page-1 response
                                // replaces the data and any other page appends.
                                if (p == 1) {
                                    list = it
                                    mAdapter.setNewData(list)
                                    mRefreshLayout?.finishRefresh()
                                } else {
                                    list.addAll(it)
                                    mAdapter.addData(it)
                                    mRefreshLayout?.finishLoadMore()
                                }
                            }
                        } catch (e: Exception) {
                            // Any exception is logged, and both indicators are stopped so neither
                            // keeps spinning.
                            e.printStackTrace()
                            mRefreshLayout?.finishRefresh()
                            mRefreshLayout?.finishLoadMore()
                        }
                    }
                })
            }
        }.start()
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_demand_backhoe_list
    }

}
