/*
 * Click handler for a demand list item. It opens DemandDetailActivity and passes the item's iId as
 * the "id" extra, using adapter.context both to build the explicit intent and to start it.
 */
package com.ixvovex.best.adapter

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvovex.best.activity.DemandDetailActivity
import com.ixvovex.best.data.DemandBackhoeData

class DemandBackhoeConvertClickListener(val data: DemandBackhoeData,
                                        val adapter: DemandBackhoeAdapter,
                                        val tvTitle: TextView,
                                        val tvShebei: TextView,
                                        val tvAddress: TextView,
                                        val tvTime: TextView,
                                        val clItem: ConstraintLayout
                                        ) : View.OnClickListener {
    /**
     * The clicked view is ignored, so every view this listener is attached to opens the same item.
     */
    override fun onClick(v: View?) {
        val intent = Intent(adapter.context, DemandDetailActivity::class.java)
        intent.putExtra("id", data.iId)
        adapter.context.startActivity(intent)
    }
}
