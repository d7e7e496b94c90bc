/*
 * Click handler for a used-machine list item. It opens BackhoeDetailActivity with the
 * oldProductDetail page URL, to which the item's good_code is appended, using adapter.context as
 * the Context.
 */
package com.ixvovex.best.adapter

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvovex.best.activity.BackhoeDetailActivity
import com.ixvovex.best.data.OldBackhoeData
import com.ixvovex.model.view.RoundCornerImageView

class OldBackhoeConvertClickListener(
    val data: OldBackhoeData,
    val adapter: OldBackhoeAdapter,
    val mPreview: RoundCornerImageView,
    val height: Float,
    val tvName: TextView,
    val tvTime: TextView,
    val tvAddress: TextView,
    val tvPrice: TextView,
    val clItem: ConstraintLayout
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(adapter.context, BackhoeDetailActivity::class.java)
        // good_code is appended as-is as the last query parameter, after isShowGetPhone=1.
        intent.putExtra(
            "url",
            "http://shop.example:9095/#/product/oldProductDetail?isShowGetPhone=1&good_code=" + data.good_code
        )
        adapter.context.startActivity(intent)
    }
}
