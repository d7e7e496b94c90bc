/*
 * Shows a two-column staggered grid filled from DataManager. The adapter starts empty, and each
 * pull-to-refresh replaces its whole data set with the list DataManager returns. initView sets up
 * the RecyclerView and calls autoRefresh, while initData registers the listener that does the
 * loading. So data appears only if that listener is in place by the time the refresh fires.
 */
package com.ixvovex.best.fragment

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.jingewenku.abrahamcaijin.commonutil.DensityUtils
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.ixvovex.best.R
import com.ixvovex.best.adapter.OldBackhoeAdapter
import com.ixvovex.best.data.DataManager
import com.ixvovex.model.base.BaseFragment

class OldBackhoeFragment : BaseFragment() {
    private lateinit var mAdapter: OldBackhoeAdapter
    override fun getLayoutId(): Int {
        return R.layout.fragment_backhoe
    }

    override fun initView() {
        mAdapter = OldBackhoeAdapter(mutableListOf())
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // The decoration's column count of 2 matches the layout manager, with 6dp of spacing
        // converted to pixels.
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).addItemDecoration(
            GridSpacingItemDecoration(
                2,
                DensityUtils.dip2px(activity, 6f), true
            )
        )
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mAdapter
        // Starts a refresh, which loads data through the listener set in initData.
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).autoRefresh()

    }

    override fun initData() {
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Loads synchronously on the main thread and replaces all items;
                // finishRefresh(500) ends the spinner after a 500 ms delay.
                mAdapter.setNewData(DataManager.getOldBackhoeDataList(requireContext()))
                requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh(500)
            }

        })
    }
}
