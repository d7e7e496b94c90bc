/*
 * Binds the home page header row without reading the bound item. The row holds a cover image that
 * opens a web page, a two-column grid of entries picked at random from DataManager, four shortcut
 * rows, and two fixed success entries. Every tap starts an activity through holder.context. Each
 * bind builds a new grid adapter, picks a fresh random set, and sets all click listeners again, so
 * a rebound row can show different grid entries.
 */
package com.ixvovex.best.viewbinder

import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.jingewenku.abrahamcaijin.commonutil.DensityUtils
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.ixvovex.best.R
import com.ixvovex.best.activity.BackhoeListActivity
import com.ixvovex.best.activity.DemandBackhoeActivity
import com.ixvovex.best.activity.FixActivity
import com.ixvovex.best.activity.RentBackhoeActivity
import com.ixvovex.best.activity.SuccessActivity
import com.ixvovex.best.activity.SuccessDetailActivity
import com.ixvovex.best.adapter.OldAdapter
import com.ixvovex.best.data.DataManager
import com.ixvovex.best.data.HomeTopItem
import com.ixvovex.best.data.OldData
import com.ixvovex.model.base.BaseWebActivity
import com.ixvovex.model.util.ScreenUtil
import com.ixvovex.model.util.image.GlideImageLoader
import com.ixvovex.model.view.RoundCornerImageView

class HomeTopViewBinder : BaseLayoutBinder<HomeTopItem>(R.layout.home_top_view_binder_item) {

    override fun onBindViewHolder(holder: BaseViewHolder<HomeTopItem>, item: HomeTopItem) {
        // ivCover and mRecyclerView are looked up with ids from com.yiwawaji.R, while the other
        // views use com.ixvovex.best.R.
        val ivCover = holder.get<ImageView>(com.yiwawaji.R.id.ivCover)
        ivCover.setOnClickListener {
            holder.context.startActivity(
                Intent(
                    holder.context,
                    BaseWebActivity::class.java
                ).apply {
                    putExtra(
                        "url",
                        "http://landing-one.example/baidu/landing/from/pc/?%3BBaidu%3B%D0%A1%B9%A4%CF%B8%B7%D6%3B%B1%A8%C3%FB%C3%FB%B4%CA%3B%CD%DA%BE%F2%BB%FA%B2%D9%D7%F7%D6%A4%B1%A8%C3%FB&bd_vid=YOUR_BD_VID"
                    )
                }
            )
        }
        // Uses the same ratio as the cover binder, width / 1.8. For example, a 720 px wide screen
        // gives 400 px.
        val height = ScreenUtil.getScreenWidth(holder.context) / 1.80f
        ScreenUtil.setViewHeight(ivCover, height.toInt())

        // A new adapter is made on every bind and replaces whatever the RecyclerView held before.
        val mOldAdapter = OldAdapter(mutableListOf())
        holder.get<RecyclerView>(com.yiwawaji.R.id.mRecyclerView).apply {
            // Two-column staggered grid with 6dp spacing; the true flag includes the outer edges.
            // A holder bound again keeps the spacing it already has.
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            if (itemDecorationCount == 0) addItemDecoration(
                GridSpacingItemDecoration(
                    2, DensityUtils.dip2px(holder.context, 6f), true
                )
            )
            adapter = mOldAdapter
        }

        val mDataList = DataManager.getOldDataList(holder.context)
        val mList = arrayListOf<OldData.ErlistBean>()
        // shuffled returns a reordered copy and take(8) keeps at most eight entries. A source list
        // shorter than eight shows all of its entries in random order.
        mDataList.shuffled().take(8).forEach {
            mList.add(it)
        }
        mOldAdapter.setNewData(mList)

        // Opens the full list screen.
        holder.get<TextView>(R.id.tvMore).setOnClickListener {
            holder.context.startActivity(
                Intent(holder.context, BackhoeListActivity::class.java)
            )
        }

        // The four shortcut rows ll1 to ll4 each open a different activity and pass no extras.
        holder.get<LinearLayout>(R.id.ll1).setOnClickListener {
            holder.context.startActivity(
                Intent(holder.context, DemandBackhoeActivity::class.java)
            )
        }
        holder.get<LinearLayout>(R.id.ll2).setOnClickListener {
            holder.context.startActivity(
                Intent(holder.context, RentBackhoeActivity::class.java)
            )
        }
        holder.get<LinearLayout>(R.id.ll3).setOnClickListener {
            holder.context.startActivity(
                Intent(holder.context, SuccessActivity::class.java)
            )
        }
        holder.get<LinearLayout>(R.id.ll4).setOnClickListener {
            holder.context.startActivity(
                Intent(holder.context, FixActivity::class.java)
            )
        }


        // Both images load from fixed URLs, so they do not depend on the bound item.
        GlideImageLoader.create(holder.get<RoundCornerImageView>(R.id.ivSuccess1))
            .loadImage("http://www.backhoe-site.example/UploadFile/news/3461724153632236.jpg")
        GlideImageLoader.create(holder.get<RoundCornerImageView>(R.id.ivSuccess2))
            .loadImage("http://www.backhoe-site.example/UploadFile/news/3975724152058536.jpg")

        // Opens the detail screen with a fixed id string under the key "id". clNew1 passes "830"
        // and clNew2 passes "829".
        holder.get<ConstraintLayout>(R.id.clNew1).setOnClickListener {
            holder.context.startActivity(Intent(holder.context, SuccessDetailActivity::class.java).apply {
                putExtra("id", "830")
            })
        }
        holder.get<ConstraintLayout>(R.id.clNew2).setOnClickListener {
            holder.context.startActivity(Intent(holder.context, SuccessDetailActivity::class.java).apply {
                putExtra("id", "829")
            })
        }
        // Opens the same screen as the ll3 shortcut.
        holder.get<TextView>(R.id.tvMore2).setOnClickListener {
            holder.context.startActivity(
                Intent(holder.context, SuccessActivity::class.java)
            )
        }
    }


}
