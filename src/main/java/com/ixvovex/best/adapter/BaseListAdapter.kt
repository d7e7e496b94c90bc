package com.ixvovex.best.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvovex.best.viewbinder.BaseViewHolder
import com.ixvovex.model.util.ScreenUtil

/**
 * A list adapter over its own copy of the items: setNewData replaces them, addData appends.
 * context is the list's, which the click listeners start activities from.
 */
abstract class BaseListAdapter<T>(private val layoutId: Int, data: List<T>) :
    RecyclerView.Adapter<BaseViewHolder<T>>() {

    lateinit var context: Context
    private val mData = ArrayList(data)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        context = parent.context
        return BaseViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        convert(holder, mData[position])
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    fun setNewData(list: List<T>) {
        mData.clear()
        mData.addAll(list)
        notifyDataSetChanged()
    }

    fun addData(list: List<T>) {
        val start = mData.size
        mData.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    /**
     * The cover height of a two-column grid item: half the screen width at a 4:3 ratio.
     */
    fun gridImageHeight(): Float {
        return ScreenUtil.getScreenWidth(context) / 2f * 0.75f
    }

    abstract fun convert(holder: BaseViewHolder<T>, item: T)
}
