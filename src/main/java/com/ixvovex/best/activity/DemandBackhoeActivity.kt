/*
 * Shows a vertical list of demand entries that it loads from the server one page at a time.
 * Refresh and load-more follow the same flow as the grid screen: refresh sets the page to 1 and
 * clears the time token, and load-more increases the page. getData sends the POST on a background
 * thread and then passes the result to the main thread through a Handler. Each response can carry
 * a server time, which is stored and sent back as "dtime" with the following request. Page 1
 * replaces the adapter's rows, and later pages are appended.
 */
package com.ixvovex.best.activity

import android.os.Handler
import android.text.TextUtils

import androidx.recyclerview.widget.LinearLayoutManager

import com.ixvovex.best.R
import com.ixvovex.best.adapter.DemandBackhoeAdapter
import com.ixvovex.best.data.DemandBackhoeData
import com.ixvovex.best.data.DemandBackhoeList
import com.ixvovex.best.util.GsonUtil
import com.ixvovex.best.util.HttpUtil
import com.ixvovex.model.base.BaseActivity
import kotlinx.android.synthetic.main.activity_demand_backhoe_list.*

class DemandBackhoeActivity : BaseActivity() {
    // Starts empty and gets rows only from the response handler in getData.
    private lateinit var mAdapter: DemandBackhoeAdapter
    // Tracks the shown rows: the first page replaces it and later pages extend it.
    var list: MutableList<DemandBackhoeData> = ArrayList()
    // Built on the main thread, so the work posted to it updates views there.
    private var mHandler = Handler()
    // Sent as "page"; 1 makes the response replace the list, and any higher value appends.
    var p = 1
    // Holds the server time from the latest response; it is empty after a refresh until a response
    // sets it.
    var time = ""
    override fun initView() {
        list = ArrayList()
        mAdapter = DemandBackhoeAdapter(ArrayList())
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = mAdapter
    }

    override fun initData() {
        mRefreshLayout.autoRefresh()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_demand_backhoe_list
    }

    override fun setListener() {
        titleBar.leftImageButton.setOnClickListener {
            finish()
        }
        mRefreshLayout.setOnRefreshListener {
            // Clearing time means the page-1 request carries an empty "dtime".
            p = 1
            time = ""
            getData()
        }
        mRefreshLayout.setOnLoadMoreListener {
            // Increases p before the request, so load-more asks for the next page.
            p++
            getData()
        }
    }

    private fun getData() {
        Thread {
            val map = LinkedHashMap<String, String>()
            map["action"] = "getlist"
            map["page"] = "$p"
            // If page 1 returned nowTime T, the page-2 request sends dtime=T.
            map["dtime"] = time
            val result = HttpUtil.sendPost("http://app.example/app/qiuzu.aspx", map, "utf-8")

            // Posted to mHandler rather than started, so its run() executes on the main thread.
            class ShowPage : Thread() {
                override fun run() {
                    try {
                        // A null or empty response only stops both indicators.
                        if (TextUtils.isEmpty(result)) {
                            mRefreshLayout.finishRefresh()
                            mRefreshLayout.finishLoadMore()
                            return
                        }
                        val value =
                            GsonUtil.GsonToBean(result, DemandBackhoeList::class.java) ?: kotlin.run {
                                mRefreshLayout.finishRefresh()
                                mRefreshLayout.finishLoadMore()
                                return
                            }
                        // The server time is sent back with the next page request
                        if (value.datas.isNotEmpty()) {
                            // Only the first entry's nowTime is used; if datas is empty, time
                            // keeps its previous value.
                            time = value.datas[0].nowTime
                        }
                        // This runs after the time update, so an empty page still refreshes the
                        // token.
                        if (value.qiuzuList.isNullOrEmpty()) {
                            if (mRefreshLayout == null) return
                            mRefreshLayout.finishRefresh()
                            mRefreshLayout.finishLoadMore()
                            return
                        }
                        val newList = value.qiuzuList
                        if (p == 1) {
                            list = newList
                            mAdapter.setNewData(list)
                            if (mRefreshLayout == null) return
                            mRefreshLayout.finishRefresh()
                        } else {
                            list.addAll(newList)
                            mAdapter.addData(newList)
                            if (mRefreshLayout == null) return
                            mRefreshLayout.finishLoadMore()
                        }
                    } catch (e: Exception) {
                        // A parse or adapter failure is logged, and both indicators are stopped.
                        e.printStackTrace()
                        if (mRefreshLayout == null) return
                        mRefreshLayout.finishRefresh()
                        mRefreshLayout.finishLoadMore()
                    }
                }
            }
            // Hand the response back to the main thread to update the list
            this.mHandler.post(ShowPage())
        }.start()
    }
}
