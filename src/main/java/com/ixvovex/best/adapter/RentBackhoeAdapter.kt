/*
 * Fills a rental row with a cover image from pic and the title, equipment and address text.
 */
package com.ixvovex.best.adapter

import android.widget.TextView
import com.ixvovex.best.R
import com.ixvovex.best.data.RentBackhoeData
import com.ixvovex.best.viewbinder.BaseViewHolder
import com.ixvovex.model.util.image.GlideImageLoader

class RentBackhoeAdapter(data: List<RentBackhoeData>) :
    BaseListAdapter<RentBackhoeData>(R.layout.item_rent_backhoe, data) {

    override fun convert(holder: BaseViewHolder<RentBackhoeData>, item: RentBackhoeData) {
        // Unlike the grid adapters, this one keeps the cover at its layout height instead of
        // resizing it from the screen width.
        GlideImageLoader.create(holder.get(R.id.ivCover)).loadImage(item.pic)
        holder.get<TextView>(R.id.tvTitle).text = item.iTitle
        holder.get<TextView>(R.id.tvShebei).text = item.iShebei
        holder.get<TextView>(R.id.tvAddress).text = item.iAddress
        // A fresh listener is made on each bind, carrying this row's cover and text views.
        holder.itemView.setOnClickListener(
            RentBackhoeConvertClickListener(
                item, this, holder.get(R.id.ivCover), holder.get(R.id.tvTitle),
                holder.get(R.id.tvShebei), holder.get(R.id.tvAddress), holder.get(R.id.clItem)
            )
        )
    }
}
