/*
 * Shows used machines from an OldData page in a two-column grid. The cover is sized by
 * gridImageHeight and loaded from pic, and the title and price are shown as text.
 */
package com.ixvovex.best.adapter

import android.widget.TextView
import com.ixvovex.best.R
import com.ixvovex.best.data.OldData
import com.ixvovex.best.viewbinder.BaseViewHolder
import com.ixvovex.model.util.ScreenUtil
import com.ixvovex.model.util.image.GlideImageLoader

class OldAdapter(data: List<OldData.ErlistBean>) : BaseListAdapter<OldData.ErlistBean>(R.layout.item_old, data) {

    override fun convert(holder: BaseViewHolder<OldData.ErlistBean>, item: OldData.ErlistBean) {
        val height = gridImageHeight()
        ScreenUtil.setViewHeight(holder.get(R.id.mPreview), height.toInt())
        GlideImageLoader.create(holder.get(R.id.mPreview)).loadImage(item.pic)
        holder.get<TextView>(R.id.tvName).text = item.iTitle
        holder.get<TextView>(R.id.tvPrice).text = item.iPrice
        // Replaced on each bind so a recycled row never keeps the previous item's listener; the
        // same cover height is handed to the listener.
        holder.itemView.setOnClickListener(
            OldConvertClickListener(
                item, this, holder.get(R.id.mPreview), height,
                holder.get(R.id.tvName), holder.get(R.id.tvPrice), holder.get(R.id.clItem)
            )
        )
    }
}
