/*
 * checkPaging drives one list. It waits for the first four items and calls autoLoadMore until the
 * total is reached. It then calls it once more to confirm no items are added, and taps the first
 * row. The activity tests and the main-screen tab test reuse it on different root views, and two
 * more tests cover leaving before a reply and a failed backend.
 */
package com.ixvovex.best

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixvovex.best.activity.BackhoeListActivity
import com.ixvovex.best.activity.DemandBackhoeActivity
import com.ixvovex.best.activity.DemandDetailActivity
import com.ixvovex.best.activity.MainActivity
import com.ixvovex.best.activity.OldDetailActivity
import com.ixvovex.best.activity.RentBackhoeActivity
import com.ixvovex.best.activity.RentDetailActivity
import com.ixvovex.best.activity.SuccessActivity
import com.ixvovex.best.activity.SuccessDetailActivity
import com.ixvovex.best.fragment.RentalFragment
import com.ixvovex.best.fragment.UsedMachineFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import java.net.ServerSocket

/**
 * Each list loads page 1 (four records) on open, appends the next pages on load-more, keeps its
 * items on an empty page and opens the tapped record's detail.
 */
class ListPagesTest : AppTest() {

    /**
     * Returning the decor view lets checkPaging treat activities and fragment views the same way.
     */
    private fun <T : Activity> open(cls: Class<T>): View = Robolectric.buildActivity(cls).setup().get().window.decorView

    private fun checkPaging(root: View, total: Int, detail: Class<*>, firstId: String) {
        val list = root.findViewById<RecyclerView>(R.id.mRecyclerView)
        val refresh = root.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
        // Both conditions are needed: items can arrive before the refresh finishes, and the next
        // autoLoadMore, asserted true, must start from an idle layout.
        waitFor { list.adapter!!.itemCount == 4 && refresh.state == RefreshState.None }
        while (list.adapter!!.itemCount < total) {
            val before = list.adapter!!.itemCount
            assertTrue(refresh.autoLoadMore())
            // before is taken first, so each pass must add items rather than count the same page
            // again.
            waitFor { list.adapter!!.itemCount > before && refresh.state == RefreshState.None }
        }
        assertEquals(total, list.adapter!!.itemCount)
        assertTrue(refresh.autoLoadMore())
        waitFor { refresh.state == RefreshState.None }
        assertEquals(total, list.adapter!!.itemCount)
        tap(list, 0)
        assertEquals(firstId, assertStarted(detail).getStringExtra("id"))
    }

    @Test
    fun usedMachineList() {
        Backend.up()
        checkPaging(open(BackhoeListActivity::class.java), 10, OldDetailActivity::class.java, "2101")
    }

    @Test
    fun demandList() {
        Backend.up()
        val demand = Robolectric.buildActivity(DemandBackhoeActivity::class.java).setup().get()
        checkPaging(demand.window.decorView, 8, DemandDetailActivity::class.java, "3108")
        // time is read from the activity after loading and must be a full date-time text.
        assertTrue(demand.time.matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")))
    }

    @Test
    fun rentList() {
        Backend.up()
        checkPaging(open(RentBackhoeActivity::class.java), 8, RentDetailActivity::class.java, "4108")
    }

    @Test
    fun successList() {
        Backend.up()
        checkPaging(open(SuccessActivity::class.java), 8, SuccessDetailActivity::class.java, "831")
    }

    @Test
    fun usedAndRentTabs() {
        Backend.up()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(1000)
        val fragments = main.supportFragmentManager.fragments
        // Each tab fragment is found by type, and single() fails if it is missing or appears
        // twice.
        checkPaging(fragments.filterIsInstance<UsedMachineFragment>().single().requireView(), 10, OldDetailActivity::class.java, "2101")
        checkPaging(fragments.filterIsInstance<RentalFragment>().single().requireView(), 8, RentDetailActivity::class.java, "4108")
    }

    @Test
    fun tabsLeftBeforeTheAnswerArrives() {
        val held = ServerSocket(0) // takes the tabs' requests and answers none until it closes
        System.setProperty("http.proxyPort", "${held.localPort}")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle(1000)
        // The activity is destroyed while its requests are still open, and closing the socket
        // afterwards ends them. With no asserts, the test passes if these late results cause no
        // exception.
        main.pause().stop().destroy()
        held.close()
        // The sleep gives the failing network calls real time to return before the final idle().
        Thread.sleep(1000)
        idle()
    }

    @Test
    fun failedAnswerLeavesListsEmpty() {
        Backend.down()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(1000)
        val roots = listOf(BackhoeListActivity::class.java, DemandBackhoeActivity::class.java, RentBackhoeActivity::class.java, SuccessActivity::class.java)
            .map { open(it) } + main.supportFragmentManager.fragments.filter { it is UsedMachineFragment || it is RentalFragment }.map { it.requireView() }
        for (root in roots) {
            val refresh = root.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
            waitFor { refresh.state == RefreshState.None }
            // With Backend.down() each list must settle with no items.
            assertEquals(0, root.findViewById<RecyclerView>(R.id.mRecyclerView).adapter!!.itemCount)
        }
    }
}
