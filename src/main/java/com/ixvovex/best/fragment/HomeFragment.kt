/*
 * Shows one header row, drawn by HomeTopViewBinder, in a vertical list; the refresh that initView
 * starts fills it.
 */
package com.ixvovex.best.fragment

import androidx.recyclerview.widget.LinearLayoutManager

import com.ixvovex.best.R
import com.ixvovex.best.data.HomeTopItem
import com.ixvovex.best.viewbinder.HomeTopViewBinder
import com.ixvovex.model.base.BaseFragment

import kotlinx.android.synthetic.main.fragment_first.*

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class HomeFragment : BaseFragment() {

    private val mAdapter = MultiTypeAdapter()
    var items = Items()
    var first = true


    override fun initView() {

        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        mRecyclerView.adapter = mAdapter

        // HomeTopItem has to be registered before items of that class reach the adapter, or the
        // adapter has no binder to draw them.
        mAdapter.register(HomeTopItem::class.java,HomeTopViewBinder())

        mRefreshLayout.autoRefresh()


    }

    private fun getData() {

        // A new Items holding one HomeTopItem replaces the old list, so the header is never
        // doubled; notifyDataSetChanged is needed because the list object itself changes.
        items = Items()
        items.add(HomeTopItem())
        mAdapter.items = items
        mAdapter.notifyDataSetChanged()
        mRefreshLayout.finishRefresh(500)

    }

    override fun setListener() {
        mRefreshLayout.setOnRefreshListener {

            // Only the first refresh loads the items; later ones just end the refresh
            if (first) {
                getData()
            } else {
                mRefreshLayout.finishRefresh(500)
            }
            first = false

        }
    }

    override fun getLayoutId(): Int {

        return R.layout.fragment_first
    }
}
