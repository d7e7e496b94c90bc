/*
 * Click handler for a used-item list entry. It opens OldDetailActivity with the entry's iId as the
 * "id" extra, starting it from adapter.context; the clicked view itself is not consulted.
 */
package com.ixvovex.best.adapter

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvovex.best.activity.OldDetailActivity
import com.ixvovex.best.data.OldData
import com.ixvovex.model.view.RoundCornerImageView

class OldConvertClickListener(
    val data: OldData.ErlistBean,
    val adapter: OldAdapter,
    val mPreview: RoundCornerImageView,
    val height: Float,
    val tvName: TextView,
    val tvPrice: TextView,
    val clItem: ConstraintLayout
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(adapter.context, OldDetailActivity::class.java)
        intent.putExtra("id", data.iId)
        adapter.context.startActivity(intent)
    }
}
