/*
 * Fills a text-only row with a demand listing's title, equipment, address and time fields.
 */
package com.ixvovex.best.adapter

import android.widget.TextView
import com.ixvovex.best.R
import com.ixvovex.best.data.DemandBackhoeData
import com.ixvovex.best.viewbinder.BaseViewHolder

class DemandBackhoeAdapter(data: List<DemandBackhoeData>) :
    BaseListAdapter<DemandBackhoeData>(R.layout.item_demand_backhoe, data) {

    override fun convert(holder: BaseViewHolder<DemandBackhoeData>, item: DemandBackhoeData) {
        holder.get<TextView>(R.id.tvTitle).text = item.iTitle
        holder.get<TextView>(R.id.tvShebei).text = item.iShebei
        holder.get<TextView>(R.id.tvAddress).text = item.iAddress
        holder.get<TextView>(R.id.tvTime).text = item.iTime
        // Set on every bind because rows are recycled; the listener gets this item, the adapter,
        // the row's four text views and its container.
        holder.itemView.setOnClickListener(
            DemandBackhoeConvertClickListener(
                item, this, holder.get(R.id.tvTitle), holder.get(R.id.tvShebei),
                holder.get(R.id.tvAddress), holder.get(R.id.tvTime), holder.get(R.id.clItem)
            )
        )
    }
}
