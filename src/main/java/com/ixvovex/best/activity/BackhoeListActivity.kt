/*
 * Shows a two-column staggered grid of listings that it fetches from the server one page at a
 * time. Pull-to-refresh sets the page counter back to 1, and load-more increases it. Both then
 * call getData, which sends the POST on a background thread and passes the parsed response to the
 * main thread through a Handler. A response for page 1 replaces the adapter's rows, while any
 * later page is appended. Each path through the response handler stops the refresh and load-more
 * indicators.
 */
package com.ixvovex.best.activity

import android.os.Handler
import android.text.TextUtils

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.jingewenku.abrahamcaijin.commonutil.DensityUtils
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.ixvovex.best.R
import com.ixvovex.best.adapter.OldAdapter
import com.ixvovex.best.data.OldData
import com.ixvovex.best.util.GsonUtil
import com.ixvovex.best.util.HttpUtil
import com.ixvovex.model.base.BaseActivity
import kotlinx.android.synthetic.main.activity_backhoe_list.*

class BackhoeListActivity : BaseActivity() {
    // Starts empty and receives rows only from setNewData or addData in getData's response
    // handler.
    private lateinit var mAdapter: OldAdapter
    // Tracks the rows shown: the first page replaces it and later pages extend it.
    var list: MutableList<OldData.ErlistBean> = ArrayList()
    // Created with the activity on the main thread, so it binds to that looper and runs posted
    // work there.
    private var mHandler = Handler()
    // Sent as "page"; 1 means a fresh load, and any higher value means append.
    var p = 1
    private var time = ""
    override fun initView() {
        mAdapter = OldAdapter(ArrayList())
        mRecyclerView.layoutManager = StaggeredGridLayoutManager(
            2,
            StaggeredGridLayoutManager.VERTICAL
        )
        // Gives even spacing across both columns, with 6dp converted to pixels, e.g. 18px at
        // density 3.
        mRecyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                DensityUtils.dip2px(this, 6f), true
            )
        )
        mRecyclerView.adapter = mAdapter
    }

    override fun initData() {
        // Fires the refresh listener, so the first load goes through the same page-1 path as a
        // pull-to-refresh.
        mRefreshLayout.autoRefresh()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_backhoe_list
    }

    override fun setListener() {
        titleBar.leftImageButton.setOnClickListener {
            finish()
        }
        mRefreshLayout.setOnRefreshListener {
            // After pages 1 to 3 have loaded, this sets p back to 1 so the next response replaces
            // the grid instead of appending.
            p = 1
            time = ""
            getData()
        }
        mRefreshLayout.setOnLoadMoreListener {
            // Increases p before the request, so the call asks for the next page.
            p++
            getData()
        }
    }

    private fun getData() {
        // sendPost blocks until the server answers, so the request runs here and not on the main
        // thread.
        Thread {
            val map = LinkedHashMap<String, String>()
            map["action"] = "list"
            map["page"] = "$p"
            val result = HttpUtil.sendPost("http://app.example/app/ershou.aspx", map, "utf-8")

            // Never started as a thread; mHandler runs its run() on the main thread, where the
            // views may be touched.
            class ShowPage : Thread() {
                override fun run() {
                    try {
                        // A null or empty response leaves the grid unchanged and only stops both
                        // indicators.
                        if (TextUtils.isEmpty(result)) {
                            mRefreshLayout.finishRefresh()
                            mRefreshLayout.finishLoadMore()
                            return
                        }
                        val value = GsonUtil.GsonToBean(result, OldData::class.java) ?: kotlin.run {
                            mRefreshLayout.finishRefresh()
                            mRefreshLayout.finishLoadMore()
                            return
                        }
                        // A page with no rows keeps the current list.
                        if (value.erlist.isNullOrEmpty()) {
                            if (mRefreshLayout == null) return
                            mRefreshLayout.finishRefresh()
                            mRefreshLayout.finishLoadMore()
                            return
                        }
                        val newList = value.erlist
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
                        // Any parse or adapter error is logged, and the indicators are stopped so
                        // the layout does not keep spinning.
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
