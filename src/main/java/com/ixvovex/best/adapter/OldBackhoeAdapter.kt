/*
 * Binds used-machine entries into grid cells: a cover sized from the screen width and loaded from
 * pic_url, then the name, factory time, location and price.
 */
package com.ixvovex.best.adapter

import android.widget.TextView
import com.ixvovex.best.R
import com.ixvovex.best.data.OldBackhoeData
import com.ixvovex.best.viewbinder.BaseViewHolder
import com.ixvovex.model.util.ScreenUtil
import com.ixvovex.model.util.image.GlideImageLoader

class OldBackhoeAdapter(data: List<OldBackhoeData>) : BaseListAdapter<OldBackhoeData>(R.layout.item_old_backhoe, data) {

    override fun convert(holder: BaseViewHolder<OldBackhoeData>, item: OldBackhoeData) {
        val height = gridImageHeight()
        ScreenUtil.setViewHeight(holder.get(R.id.mPreview), height.toInt())
        GlideImageLoader.create(holder.get(R.id.mPreview)).loadImage(item.pic_url)
        holder.get<TextView>(R.id.tvName).text = item.name
        holder.get<TextView>(R.id.tvTime).text = item.factory_time
        // Province and city are joined by one space into a single label.
        holder.get<TextView>(R.id.tvAddress).text = "${item.province} ${item.city}"
        // The price is counter_price divided by 10000, shown before the unit character; whether a
        // remainder shows depends on counter_price's type, since integer division truncates.
        holder.get<TextView>(R.id.tvPrice).text = "${item.counter_price / 10000}万"
        holder.itemView.setOnClickListener(
            OldBackhoeConvertClickListener(
                item, this, holder.get(R.id.mPreview), height, holder.get(R.id.tvName),
                holder.get(R.id.tvTime), holder.get(R.id.tvAddress), holder.get(R.id.tvPrice), holder.get(R.id.clItem)
            )
        )
    }
}
