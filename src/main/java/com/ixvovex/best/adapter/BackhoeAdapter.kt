/*
 * Binds catalogue machines into two-column grid cells. The cover is sized from the screen width
 * and loaded from pic_url, and the name, the two price fields and the sale count fill the text
 * views.
 */
package com.ixvovex.best.adapter

import android.widget.TextView
import com.ixvovex.best.R
import com.ixvovex.best.data.BackhoeData
import com.ixvovex.best.viewbinder.BaseViewHolder
import com.ixvovex.model.util.ScreenUtil
import com.ixvovex.model.util.image.GlideImageLoader

class BackhoeAdapter(data: List<BackhoeData>) : BaseListAdapter<BackhoeData>(R.layout.item_backhoe, data) {

    override fun convert(holder: BaseViewHolder<BackhoeData>, item: BackhoeData) {
        val height = gridImageHeight()
        // toInt truncates: a 1081px screen gives 405.375, so the cover is 405px tall.
        ScreenUtil.setViewHeight(holder.get(R.id.mPreview), height.toInt())
        GlideImageLoader.create(holder.get(R.id.mPreview)).loadImage(item.pic_url)
        holder.get<TextView>(R.id.tvName).text = item.name
        holder.get<TextView>(R.id.tvFixP2).text = item.FixP2
        holder.get<TextView>(R.id.tvFixP5).text = item.FixP5
        holder.get<TextView>(R.id.tvNum).text = "已售${item.sale_num}台"
        // Rows are recycled, so each bind replaces the listener with one built for this item, this
        // adapter, this row's views and the cover height.
        holder.itemView.setOnClickListener(
            BackhoeConvertClickListener(
                item, this, holder.get(R.id.mPreview), height, holder.get(R.id.tvName),
                holder.get(R.id.tvFixP2), holder.get(R.id.tvFixP5), holder.get(R.id.tvNum), holder.get(R.id.clItem)
            )
        )
    }
}
