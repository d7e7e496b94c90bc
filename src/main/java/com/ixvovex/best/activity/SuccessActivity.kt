/*
 * Shows a paged list of success cases in a RecyclerView with pull-to-refresh and load-more.
 * Refresh resets page p to 1 and time to empty, load-more increments p, and both call getData.
 * getData posts page and time from a background thread and returns the response to the main thread
 * via mHandler. A non-empty datas sets time to its first nowTime, which later requests send back.
 * Page 1 replaces the adapter's rows; later pages append.
 */
package com.ixvovex.best.activity

import android.os.Handler
import android.text.TextUtils

import androidx.recyclerview.widget.LinearLayoutManager

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.ixvovex.best.R
import com.ixvovex.best.adapter.SuccessAdapter
import com.ixvovex.best.data.SuccessData
import com.ixvovex.best.data.SuccessList
import com.ixvovex.best.util.GsonUtil
import com.ixvovex.best.util.HttpUtil
import com.ixvovex.model.base.BaseActivity
import kotlinx.android.synthetic.main.activity_demand_backhoe_list.*

class SuccessActivity : BaseActivity() {
    // Activity-side copy of the rows: page 1 assigns the response list itself, and later pages
    // append to it.
    var list: MutableList<SuccessData> = arrayListOf()
    private var mHandler = Handler()
    // Page number sent as "page"; the value 1 selects the replace branch in getData.
    var p: Int = 1
    // Sent as "dtime"; empty on refresh, then set from the response's nowTime and sent with the
    // following requests.
    var time: String = ""
    private lateinit var mAdapter: SuccessAdapter
    override fun getLayoutId(): Int {
        return R.layout.activity_demand_backhoe_list
    }

    override fun initData() {
        // autoRefresh fires the refresh listener, which resets p and time before loading.
        mRefreshLayout.autoRefresh()
    }

    override fun initView() {
        list = arrayListOf()
        titleBar.centerTextView.text = "成功案例"
        // Starts empty; the first page arrives through setNewData.
        mAdapter = SuccessAdapter(arrayListOf())
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = mAdapter
    }

    override fun setListener() {
        titleBar.leftImageButton.setOnClickListener {
            finish()
        }
        mRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                p = 1
                time = ""
                getData()
            }
        })
        mRefreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // p advances before the request; from p = 1 one load-more sends page 2, and an
                // empty or failed reply does not undo it.
                p += 1
                getData()
            }
        })
    }

    private fun getData() {
        object : Thread() {
            override fun run() {
                //请求网络获取数据
                val response = HttpUtil.sendPost(
                    "http://app.rental-demo.example/app/news.aspx", mapOf(
                        "action" to "list",
                        "page" to p.toString(),
                        "dtime" to time
                    ), "utf-8"
                )
                // Runs on the main looper; the Thread object is only used for its run method, so
                // views can be updated here.
                mHandler.post(object : Thread() {
                    override fun run() {
                        try {
                            // Both finishRefresh and finishLoadMore are called because this path
                            // cannot tell which gesture started the request.
                            if (TextUtils.isEmpty(response)) {
                                mRefreshLayout.finishRefresh()
                                mRefreshLayout.finishLoadMore()
                                return
                            }
                            val bean = GsonUtil.GsonToBean(response, SuccessList::class.java)
                            if (bean == null) {
                                mRefreshLayout.finishRefresh()
                                mRefreshLayout.finishLoadMore()

                                return
                            }
                            // time is updated from any non-empty datas, on later pages as well as
                            // page 1.
                            if (bean.datas.isNotEmpty()) {
                                time = bean.datas[0].nowTime
                            }

                            // An empty chuzuList ends loading without touching list or the
                            // adapter, so a refresh returning nothing leaves the old rows visible.
                            if (bean.chuzuList == null || bean.chuzuList.isEmpty()) {
                                if (mRefreshLayout == null) return
                                mRefreshLayout.finishRefresh()
                                mRefreshLayout.finishLoadMore()
                                return
                            }
                            val dataList = bean.chuzuList
                            // For example, a refresh returning 10 rows followed by a load-more
                            // returning 10 leaves list holding 20.
                            if (p == 1) {
                                list = dataList
                                mAdapter.setNewData(list)

                                if (mRefreshLayout == null) return
                                mRefreshLayout.finishRefresh()
                            } else {
                                list.addAll(dataList)
                                mAdapter.addData(dataList)
                                if (mRefreshLayout == null) return
                                mRefreshLayout.finishLoadMore()
                            }
                        } catch (e: Exception) {
                            // Any exception is printed and both loading states are ended so
                            // neither indicator stays active.
                            e.printStackTrace()
                            if (mRefreshLayout == null) return
                            mRefreshLayout.finishRefresh()
                            mRefreshLayout.finishLoadMore()
                        }
                    }
                })
            }
        }.start()
    }
}
