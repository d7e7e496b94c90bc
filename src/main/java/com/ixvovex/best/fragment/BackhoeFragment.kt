/*
 * Shows DataManager.getBackhoeDataList in a two-column staggered grid, reloads it on every
 * pull-to-refresh and starts one refresh once the view is set up.
 */
package com.ixvovex.best.fragment

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.jingewenku.abrahamcaijin.commonutil.DensityUtils
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.ixvovex.best.R
import com.ixvovex.best.adapter.BackhoeAdapter
import com.ixvovex.best.data.DataManager
import com.ixvovex.model.base.BaseFragment

import kotlinx.android.synthetic.main.fragment_backhoe.*

class BackhoeFragment : BaseFragment() {

    private lateinit var mAdapter:BackhoeAdapter


    override fun initView() {


        mAdapter = BackhoeAdapter(mutableListOf())

        mRecyclerView.layoutManager = StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL)
        // The span count of 2 must match the layout manager's column count, and 6 dp is converted
        // to pixels for the screen's density.
        mRecyclerView.addItemDecoration(GridSpacingItemDecoration(2, DensityUtils.dip2px(activity, 6f),true))
        mRecyclerView.adapter = mAdapter

        mRefreshLayout.autoRefresh()


    }

    override fun initData() {

        mRefreshLayout.setOnRefreshListener {
            // Each refresh replaces the whole list with a fresh read, so repeated pulls never pile
            // up duplicates.
            mAdapter.setNewData(DataManager.getBackhoeDataList(requireContext()))
            mRefreshLayout.finishRefresh(500)
        }

    }

    override fun getLayoutId(): Int {

        return R.layout.fragment_backhoe
    }
}
