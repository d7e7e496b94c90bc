package com.ixvovex.best.viewbinder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.drakeet.multitype.ItemViewBinder

/**
 * A MultiType binder that inflates layoutId; subclasses only bind the item.
 */
abstract class BaseLayoutBinder<T>(private val layoutId: Int) : ItemViewBinder<T, BaseViewHolder<T>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<T> {
        return BaseViewHolder(inflater.inflate(layoutId, parent, false))
    }
}

/**
 * Looks up the item's views by id.
 */
class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val context: Context = itemView.context

    fun <V : View> get(id: Int): V = itemView.findViewById(id)
}
