/*
 * Fills a row with a cover image loaded from pic, plus title and info text.
 */
package com.ixvovex.best.adapter

import android.widget.TextView
import com.ixvovex.best.R
import com.ixvovex.best.data.SuccessData
import com.ixvovex.best.viewbinder.BaseViewHolder
import com.ixvovex.model.util.image.GlideImageLoader

class SuccessAdapter(data: List<SuccessData>) : BaseListAdapter<SuccessData>(R.layout.item_success, data) {

    override fun convert(holder: BaseViewHolder<SuccessData>, item: SuccessData) {
        GlideImageLoader.create(holder.get(R.id.ivCover)).loadImage(item.pic)
        holder.get<TextView>(R.id.tvTitle).text = item.iTitle
        holder.get<TextView>(R.id.tvInfo).text = item.iInfo
        // Rebuilt on each bind because rows are recycled, so the listener holds the item now shown
        // along with this row's views.
        holder.itemView.setOnClickListener(
            SuccessConvertClickListener(
                item, this, holder.get(R.id.ivCover), holder.get(R.id.tvTitle),
                holder.get(R.id.tvInfo), holder.get(R.id.clItem)
            )
        )
    }
}
