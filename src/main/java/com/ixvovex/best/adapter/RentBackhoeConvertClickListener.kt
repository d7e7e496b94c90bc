/*
 * Click handler for a rental list item. It opens RentDetailActivity and passes the item's iId
 * under the "id" extra, using adapter.context as the Context for the intent and for startActivity.
 */
package com.ixvovex.best.adapter

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvovex.best.activity.RentDetailActivity
import com.ixvovex.best.data.RentBackhoeData
import com.ixvovex.model.view.RoundCornerImageView

class RentBackhoeConvertClickListener(val data: RentBackhoeData,
                                      val adapter: RentBackhoeAdapter,
                                      val ivCover: RoundCornerImageView,
                                      val tvTitle: TextView,
                                      val tvShebei: TextView,
                                      val tvAddress: TextView,
                                      val clItem: ConstraintLayout
                                        ) : View.OnClickListener {
    /**
     * The clicked view is ignored, so every view this listener is attached to opens the same item.
     */
    override fun onClick(v: View?) {
        val intent = Intent(adapter.context, RentDetailActivity::class.java)
        intent.putExtra("id", data.iId)
        adapter.context.startActivity(intent)
    }
}
