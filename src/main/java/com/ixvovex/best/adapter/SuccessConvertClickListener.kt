/*
 * Click handler for a success-case list item. It opens SuccessDetailActivity with the item's iId
 * as the "id" extra, which that screen reads in initView and sends as the id of its caseInfo
 * request.
 */
package com.ixvovex.best.adapter

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvovex.best.activity.SuccessDetailActivity
import com.ixvovex.best.data.SuccessData
import com.ixvovex.model.view.RoundCornerImageView

class SuccessConvertClickListener(
    val data: SuccessData,
    val adapter: SuccessAdapter,
    val ivCover: RoundCornerImageView,
    val tvTitle: TextView,
    val tvInfo: TextView,
    val clItem: ConstraintLayout
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(adapter.context, SuccessDetailActivity::class.java)
        intent.putExtra("id", data.iId)
        adapter.context.startActivity(intent)
    }
}
