/*
 * Shows a paged list of rental entries in a RecyclerView with pull-to-refresh and load-more.
 * Refreshing resets the page counter p to 1 and time to empty, while load-more advances p, and
 * both then call getData. getData posts a form request on a new background thread and passes the
 * response to mHandler, so list and view updates run on the handler's thread. Page 1 replaces the
 * shown data and later pages append to it. Each path through the response handler stops the
 * refresh or load-more indicator, so the spinner never stays on.
 */
package com.ixvovex.best.fragment

import android.os.Handler
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.ixvovex.best.R
import com.ixvovex.best.adapter.RentBackhoeAdapter
import com.ixvovex.best.data.RentBackhoeData
import com.ixvovex.best.data.RentBackhoeList
import com.ixvovex.best.util.GsonUtil
import com.ixvovex.best.util.HttpUtil
import com.ixvovex.model.base.BaseFragment

class RentalFragment : BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_third
    }

    override fun initView() {
        // Starts empty; getData swaps in the parsed list on page 1 and appends to it on later
        // pages.
        list = arrayListOf()
        requireView().findViewById<CommonTitleBar>(R.id.titleBar).centerTextView.text = "挖机出租"

        mAdapter = RentBackhoeAdapter(arrayListOf())
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager =
                LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mAdapter
    }

    override fun initData() {
        // The first page is loaded by triggering the refresh listener set in setListener, so it
        // goes through the same p = 1 path as a pull-to-refresh.
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).autoRefresh()
    }

    override fun setListener() {
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnRefreshListener {
            // Both are reset so the request asks for the first page with no earlier server time,
            // and the response handler takes the replace branch.
            p = 1
            time = ""
            getData()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnLoadMoreListener {
            p++
            getData()
        }
    }

    var list = mutableListOf<RentBackhoeData>()
    /**
     * A Handler built with no arguments uses the looper of the thread that constructs the
     * fragment, and posted callbacks run on that thread.
     */
    var mHandler = Handler()

    private fun getData() {
        // The network call runs off the handler's thread, and each refresh or load-more starts its
        // own thread.
        object : Thread() {
            override fun run() {
                // Sends action, page and dtime as form fields in utf-8, using the values of p and
                // time at the moment the thread runs.
                val response = HttpUtil.sendPost(
                    "http://app.backhoe-site.example/app/chuzu.aspx", mapOf(
                        "action" to "getlist",
                        "page" to p.toString(),
                        "dtime" to time
                    ), "utf-8"
                )
                // This Thread object is never started and serves only as a Runnable, so its run
                // executes on mHandler's thread.
                mHandler.post(object : Thread() {
                    override fun run() {
                        // Once the user has left, the view is gone and there is nothing to update.
                        if (view == null) return
                        try {
                            // A null or empty response stops both indicators and leaves the
                            // current rows as they are.
                            if (TextUtils.isEmpty(response)) {
                                requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
                                    .finishRefresh()
                                requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
                                    .finishLoadMore()
                                return
                            }
                            // A response that does not parse into RentBackhoeList is treated like
                            // an empty response.
                            val result = GsonUtil.GsonToBean(response, RentBackhoeList::class.java)
                            if (result == null) {
                                requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
                                    .finishRefresh()
                                requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
                                    .finishLoadMore()
                                return
                            }
                            // When datas is empty, the time from the previous response is kept.
                            if (result.datas.isNotEmpty()) {
                                time = result.datas[0].nowTime
                            }
                            val mList = result.chuzuList
                            // An empty page stops both indicators without touching list or the
                            // adapter. For example, a refresh that returns no items keeps showing
                            // the old rows.
                            if (mList == null || mList.isEmpty()) {
                                if (requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout) == null) return
                                requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
                                    .finishRefresh()
                                requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
                                    .finishLoadMore()
                                return
                            }
                            mList.let {
                                // After a refresh p is 1, so the data is replaced. After two
                                // load-mores p is 3, so the new items are appended.
                                if (p == 1) {
                                    list = it
                                    mAdapter.setNewData(list)
                                    if (requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout) == null) return
                                    requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
                                        .finishRefresh()
                                } else {
                                    list.addAll(it)
                                    mAdapter.addData(it)
                                    if (requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout) == null) return
                                    requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
                                        .finishLoadMore()
                                }
                            }

                        } catch (e: Exception) {
                            // Any failure while parsing or updating is printed, and both
                            // indicators are still finished.
                            e.printStackTrace()
                            if (requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout) == null) return
                            requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
                                .finishRefresh()
                            requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
                                .finishLoadMore()
                        }

                    }
                })
            }
        }.start()
    }

    lateinit var mAdapter: RentBackhoeAdapter
    /**
     * Page number sent to the server, where 1 is the first page.
     */
    var p = 1
    // server time from the last response, sent back as "dtime" when paging
    var time = ""
}
