/*
 * Lists used machines in a two-column staggered grid from a paged HTTP endpoint, with
 * pull-to-refresh and load-more. Refresh resets p to 1, and load-more increments it. getData posts
 * the current page on a background thread, then hands the response to mHandler, which updates the
 * adapter on the handler's looper thread. Page 1 replaces the shown data and later pages append to
 * it. Empty, unparsable or failing responses stop both spinners. The fields p and list are shared
 * between the listeners and the posted callback.
 */
package com.ixvovex.best.fragment

import android.os.Handler
import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.jingewenku.abrahamcaijin.commonutil.DensityUtils
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.ixvovex.best.R
import com.ixvovex.best.adapter.OldAdapter
import com.ixvovex.best.data.OldData
import com.ixvovex.best.util.GsonUtil
import com.ixvovex.best.util.HttpUtil
import com.ixvovex.model.base.BaseFragment

class UsedMachineFragment : BaseFragment() {

    lateinit var mAdapter: OldAdapter
    /**
     * Items shown so far; on page 1 it becomes the parsed erlist itself, and later pages append to
     * it.
     */
    var list = mutableListOf<OldData.ErlistBean>()

    /**
     * Bound to the looper of the thread that constructs the fragment; work posted to it runs
     * there.
     */
    var mHandler = Handler()
    override fun getLayoutId(): Int {
        return R.layout.fragment_third
    }

    /**
     * Page number sent as "page": 1 means replace the grid, and anything higher means append.
     */
    var p = 1

    override fun initView() {
        list = mutableListOf<OldData.ErlistBean>()
        requireView().findViewById<CommonTitleBar>(R.id.titleBar).centerTextView.text = "二手整机"
        // The adapter starts with its own empty list, not with the list field.
        mAdapter = OldAdapter(mutableListOf<OldData.ErlistBean>())
        view!!.findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        view!!.findViewById<RecyclerView>(R.id.mRecyclerView).addItemDecoration(
            GridSpacingItemDecoration(
                2,
                DensityUtils.dip2px(activity, 6f), true
            )
        )
        view!!.findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mAdapter
    }

    override fun initData() {

        // Fires the refresh listener registered in setListener, which loads page 1.
        view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).autoRefresh()
    }

    override fun setListener() {
        view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
            .setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Back to page 1 so the result replaces the grid instead of being appended.
                    p = 1
                    time = ""
                    getData()
                }

            })
        view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
            .setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // p is raised before the request, so after pages 1 and 2 have loaded, this
                    // sends "3".
                    p++
                    getData()
                }

            })
    }

    private var time = ""

    // Loads page p on a worker thread and applies the result on the main thread
    private fun getData() {

        val url = "http://service.example/app/ershou.aspx"
        // The page value is read when getData is called, so it reflects whatever p was just set by
        // the listener.
        val param = mapOf(
            "action" to "list",
            "page" to p.toString()
        )

        // HttpUtil.sendPost blocks until the response arrives, so it runs off the main thread.
        val thread: Thread = object : Thread() {
            override fun run() {
                val result = HttpUtil.sendPost(url, param, "utf-8")
                // The handler calls only this object's run(), on the handler's thread; it is never
                // started as a separate thread.
                mHandler.post(object : Thread() {
                    override fun run() {
                        // Once the user has left, the view is gone and there is nothing to update.
                        if (view == null) return
                        try {
                            // TextUtils.isEmpty is true for both null and "", so a failed request
                            // ends both spinners and leaves the data unchanged.
                            if (TextUtils.isEmpty(result)) {
                                view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
                                    .finishRefresh()
                                view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
                                    .finishLoadMore()
                                return
                            }
                            val data = GsonUtil.GsonToBean(result, OldData::class.java)

                            if (data == null) {
                                view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
                                    .finishRefresh()
                                view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
                                    .finishLoadMore()
                                return
                            }

                            val erlist = data.erlist

                            // An empty page ends loading without touching the grid; for example,
                            // asking past the last page keeps the current items.
                            if (erlist == null || erlist.isEmpty()) {
                                if (view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout) == null)
                                    return
                                view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
                                    .finishRefresh()
                                view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
                                    .finishLoadMore()
                                return
                            }


                            // p decides between replacing the data (page 1) and appending to it
                            // (later pages), and which spinner is finished.
                            if (p == 1) {
                                // list now refers to the same object as erlist, and that object is
                                // handed to the adapter.
                                list = erlist
                                mAdapter.setNewData(list)
                                if (view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout) == null)
                                    return
                                view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
                                    .finishRefresh()
                            } else {
                                list.addAll(erlist)
                                mAdapter.addData(erlist)
                                if (view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout) == null)
                                    return
                                view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
                                    .finishLoadMore()
                            }


                        } catch (e: Exception) {
                            // Any exception from parsing or from updating the views is printed,
                            // and both spinners are stopped so neither stays stuck.
                            e.printStackTrace()
                            if (view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout) == null)
                                return
                            view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
                                .finishRefresh()
                            view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
                                .finishLoadMore()
                        }
                    }
                })
            }
        }
        thread.start()
    }
}
