/*
 * Checks the main screen opened from the launcher intent: five tab titles, white for the selected
 * tab and gray for the others, tab taps moving the pager, and LiveDataBus keys switching pages. A
 * second test walks the catalogue tab's two sub-tabs. It opens new and used machines in
 * BackhoeDetailActivity and checks that the web view loads the given url.
 */
package com.ixvovex.best

import android.graphics.Color
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ixvovex.best.activity.BackhoeDetailActivity
import com.ixvovex.best.activity.MainActivity
import com.ixvovex.best.fragment.BackhoeFragment
import com.ixvovex.best.fragment.CatalogueFragment
import com.ixvovex.best.fragment.OldBackhoeFragment
import com.ixvovex.model.util.LiveDataBus
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class MainActivityTest : AppTest() {

    @Test
    fun launcherShowsTabsThatSwitchPages() {
        Backend.up()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val main = Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
        val tabs = main.findViewById<MagicIndicator>(R.id.mMagicIndicator)!!
        val pager = main.findViewById<ViewPager2>(R.id.mViewPager2)!!
        assertEquals(listOf("首页", "整机", "出租", "我的", "挖机"), texts(tabs))
        assertEquals(Color.WHITE, find(tabs, "首页").currentTextColor)

        find(tabs, "出租").performClick()
        assertEquals(2, pager.currentItem)
        assertEquals(Color.WHITE, find(tabs, "出租").currentTextColor)
        assertEquals(Color.GRAY, find(tabs, "首页").currentTextColor)

        // Each key maps to a page index; posting true must move the pager there.
        for ((key, page) in listOf("more_success" to 1, "more_knowledge" to 2, "more_project" to 3)) {
            // LiveDataBus observers skip values set before they subscribed, so this works only
            // because MainActivity already observes the key when it is posted.
            LiveDataBus.get().with(key, Boolean::class.java).postValue(true)
            // postValue delivers on the main looper, so idle() must run before the pager is
            // checked.
            idle()
            assertEquals(page, pager.currentItem)
        }
    }

    @Test
    fun catalogueTabListsNewAndUsedMachines() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        find(main.findViewById(R.id.mMagicIndicator)!!, "挖机").performClick()
        idle(1000)
        val catalogue = main.supportFragmentManager.fragments.filterIsInstance<CatalogueFragment>().single()
        // Filtering for ClipPagerTitleView picks the sub-tab titles out of the other views under
        // the indicator.
        val titles = views(catalogue.requireView().findViewById(R.id.magicIndicator)).filterIsInstance<ClipPagerTitleView>()
        assertEquals(listOf("新挖机", "二手挖机"), titles.map { it.text })

        val newList = catalogue.childFragmentManager.fragments.filterIsInstance<BackhoeFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        // The new list holds 8 items and the used list 10; waiting on these counts keeps the taps
        // from hitting an empty list.
        waitFor { newList.adapter!!.itemCount == 8 }
        tap(newList, 0)
        val url = assertStarted(BackhoeDetailActivity::class.java).getStringExtra("url")!!
        // New and used machines use different product paths, and each url carries the item's code
        // as good_code.
        assertEquals("http://shop.example:9095/#/product/productDetail?isShowGetPhone=1&good_code=NEW0001SY215CPRO", url)

        titles[1].performClick()
        idle(1000)
        assertEquals(1, catalogue.requireView().findViewById<ViewPager2>(R.id.mViewPager2).currentItem)
        val usedList = catalogue.childFragmentManager.fragments.filterIsInstance<OldBackhoeFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        waitFor { usedList.adapter!!.itemCount == 10 }
        val card = tap(usedList, 0)
        assertEquals("36.8万", card.findViewById<TextView>(R.id.tvPrice).text.toString())
        val usedUrl = assertStarted(BackhoeDetailActivity::class.java).getStringExtra("url")!!
        assertEquals("http://shop.example:9095/#/product/oldProductDetail?isShowGetPhone=1&good_code=OLD2101", usedUrl)

        // The detail page is built directly with the used url, to check that its WebView loads
        // exactly that url.
        val shop = Robolectric.buildActivity(BackhoeDetailActivity::class.java, android.content.Intent().putExtra("url", usedUrl)).setup().get()
        assertEquals(usedUrl, shadowOf(shop.findViewById<WebView>(R.id.mWebView)!!).lastLoadedUrl)
    }
}
