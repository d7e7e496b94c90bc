/*
 * Binds the home cover row: it sizes the cover image from the screen width and opens a fixed page
 * in BaseWebActivity when tapped, without reading the bound item.
 */
package com.ixvovex.best.viewbinder

import android.content.Intent
import android.widget.ImageView
import com.ixvovex.best.R
import com.ixvovex.best.data.HomeTopItem
import com.ixvovex.model.base.BaseWebActivity
import com.ixvovex.model.util.ScreenUtil

class HomeCoverViewBinder : BaseLayoutBinder<HomeTopItem>(R.layout.home_top_view_binder_item) {

    override fun onBindViewHolder(holder: BaseViewHolder<HomeTopItem>, item: HomeTopItem) {
        val ivCover = holder.get<ImageView>(com.yiwawaji.R.id.ivCover)
        ivCover.setOnClickListener {
            holder.context.startActivity(
                Intent(
                    holder.context,
                    BaseWebActivity::class.java
                ).apply {
                    putExtra(
                        "url",
                        "http://landing-two.example/baidu/landing/from/pc/?%3BBaidu%3B%CB%D1%CB%F7%B4%CA%2D2%3B8%2E1%2D8%2E6%3B%CD%DA%BB%FA%D6%A4"
                    )
                }
            )
        }
        // Height is width divided by 1.8 and truncated to an Int. For example, a 1080 px wide
        // screen gives 600 px.
        val height = ScreenUtil.getScreenWidth(holder.context) / 1.80f
        ScreenUtil.setViewHeight(ivCover, height.toInt())
    }


}
