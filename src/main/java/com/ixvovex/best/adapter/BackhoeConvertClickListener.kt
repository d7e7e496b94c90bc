/*
 * Click handler for a new-machine list item. It opens BackhoeDetailActivity with a product-detail
 * page URL built from the item's good_code, using adapter.context to build the intent and start
 * the activity.
 */
package com.ixvovex.best.adapter

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvovex.best.activity.BackhoeDetailActivity
import com.ixvovex.best.data.BackhoeData
import com.ixvovex.model.view.RoundCornerImageView

class BackhoeConvertClickListener(
    val data: BackhoeData,
    val adapter: BackhoeAdapter,
    val mPreview: RoundCornerImageView,
    val height: Float,
    val tvName: TextView,
    val tvFixP2: TextView,
    val tvFixP5: TextView,
    val tvNum: TextView,
    val clItem: ConstraintLayout
) : View.OnClickListener {
    /**
     * The clicked view is ignored, so every view this listener is attached to opens the same item.
     */
    override fun onClick(v: View?) {
        val intent = Intent(adapter.context, BackhoeDetailActivity::class.java)
        intent.putExtra("url", "http://shop.example:9095/#/product/productDetail?isShowGetPhone=1&good_code=" + data.good_code)
        adapter.context.startActivity(intent)
    }
}
