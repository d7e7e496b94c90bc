/*
 * Opens MainActivity, finds the home fragment's list and checks that each link in its header item
 * starts the right page with the right extras, including the eight used-machine cards. It ends by
 * binding the header again to check that its inner grid does not gain extra item decorations.
 */
package com.ixvovex.best

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixvovex.best.activity.BackhoeListActivity
import com.ixvovex.best.activity.DemandBackhoeActivity
import com.ixvovex.best.activity.FixActivity
import com.ixvovex.best.activity.MainActivity
import com.ixvovex.best.activity.OldDetailActivity
import com.ixvovex.best.activity.RentBackhoeActivity
import com.ixvovex.best.activity.SuccessActivity
import com.ixvovex.best.activity.SuccessDetailActivity
import com.ixvovex.best.fragment.HomeFragment
import com.ixvovex.model.base.BaseWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class HomePageTest : AppTest() {

    @Test
    fun homeLinksOpenTheirPages() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        val page = home.requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        // The header is adapter position 0 and exists only after the list has laid out, hence the
        // wait.
        waitFor { page.findViewHolderForAdapterPosition(0) != null }
        val header = page.findViewHolderForAdapterPosition(0)!!.itemView
        // A local helper that taps a header view and returns assertStarted's intent, so callers
        // can read its extras.
        fun click(id: Int, opens: Class<*>) = header.findViewById<View>(id).performClick().let { assertStarted(opens) }

        assertTrue(click(com.yiwawaji.R.id.ivCover, BaseWebActivity::class.java).getStringExtra("url")!!.startsWith("http://landing-one.example/"))
        click(R.id.ll1, DemandBackhoeActivity::class.java)
        click(R.id.ll2, RentBackhoeActivity::class.java)
        click(R.id.ll3, SuccessActivity::class.java)
        click(R.id.ll4, FixActivity::class.java)
        click(R.id.tvMore, BackhoeListActivity::class.java)
        assertEquals("830", click(R.id.clNew1, SuccessDetailActivity::class.java).getStringExtra("id"))
        assertEquals("829", click(R.id.clNew2, SuccessDetailActivity::class.java).getStringExtra("id"))
        click(R.id.tvMore2, SuccessActivity::class.java)

        // eight of the used machines in assets/oldbackhoe.json (ids 2101..2110), each opening its detail
        val used = header.findViewById<RecyclerView>(com.yiwawaji.R.id.mRecyclerView)
        assertEquals(8, used.adapter!!.itemCount)
        // Each card is tapped in turn. The ids must be distinct and within 2101..2110, so the
        // eight are some of the ten, in no fixed order.
        val ids = (0 until 8).map { tap(used, it); assertStarted(OldDetailActivity::class.java).getStringExtra("id")!! }
        assertEquals(8, ids.toSet().size)
        assertTrue(ids.all { it.toInt() in 2101..2110 })

        // bound again, the header keeps one spacing on its grid
        page.adapter!!.notifyDataSetChanged()
        idle()
        // A count of 1 fails if each binding adds another decoration.
        assertEquals(1, page.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(com.yiwawaji.R.id.mRecyclerView).itemDecorationCount)
    }
}
