/*
 * Builds a two-tab screen: a ViewPager2 of child fragments with a MagicIndicator tab strip above
 * it. initView fills mFragmentList and wraps it in a FragmentStateAdapter that serves pages by
 * position. It attaches that adapter to the pager and then styles the indicator, whose titles come
 * from mDataList. The page count comes from mFragmentList and the tab count from mDataList, so the
 * two must stay the same length and in the same order. Tab clicks set the pager's currentItem
 * directly, and ViewPager2Helper.bind ties the indicator to the pager.
 */
package com.ixvovex.best.fragment

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.ixvovex.best.R
import com.ixvovex.model.base.BaseFragment
import com.ixvovex.model.util.ViewPager2Helper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

class CatalogueFragment : BaseFragment() {

    /**
     * Child pages in tab order; the page at index i is shown under the title mDataList[i].
     */
    private lateinit var mFragmentList: ArrayList<BaseFragment>
    /**
     * Tab titles; getCount reads this size, so it must match mFragmentList or a tab would have no
     * page, or a page no tab.
     */
    val mDataList: Array<String> = arrayOf("新挖机", "二手挖机")
    private lateinit var mAdapter: FragmentStateAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_second
    }

    override fun initView() {
        mFragmentList = ArrayList()
        mFragmentList.add(BackhoeFragment())
        mFragmentList.add(OldBackhoeFragment())
        // Pages come straight from mFragmentList by position, so the pager holds exactly as many
        // pages as the list, two here.
        mAdapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return mFragmentList.size
            }

            override fun createFragment(position: Int): Fragment {
                return mFragmentList[position]
            }
        }
        // Set before initMagicIndicator, which looks the same pager up again by id to bind it and
        // to handle tab clicks.
        requireView().findViewById<ViewPager2>(R.id.mViewPager2).adapter = mAdapter
        initMagicIndicator()
    }

    override fun initData() {

    }

    /**
     * Every lookup goes through requireView(), so this must run only after the fragment's view
     * exists, as it does from initView.
     */
    private fun initMagicIndicator() {
        requireView().findViewById<MagicIndicator>(R.id.magicIndicator)
            .setBackgroundResource(R.drawable.round_indicator_bg)
        val commonNavigator = CommonNavigator(activity)
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mDataList.size
            }

            // Each tab is a ClipPagerTitleView inside a BadgePagerTitleView; the title text uses
            // base_color, and white is its clip color.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val badgePagerTitleView = BadgePagerTitleView(context)
                val simplePagerTitleView = ClipPagerTitleView(context)
                simplePagerTitleView.text = mDataList[index]
                simplePagerTitleView.textColor =
                    ContextCompat.getColor(requireContext(), R.color.base_color)
                simplePagerTitleView.clipColor = Color.WHITE
                // Clicking tab index i moves the pager to page i.
                simplePagerTitleView.setOnClickListener { requireView().findViewById<ViewPager2>(R.id.mViewPager2).currentItem = index }
                badgePagerTitleView.innerPagerTitleView = simplePagerTitleView
                return badgePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // Worked example: with a 40px navigator height and 1dp = 3px, yOffset is 3, so the
                // line is 40 - 6 = 34px tall with radius 17, a pill inset 3px top and bottom.
                val lineHeight = context.resources.getDimension(R.dimen.common_navigator_height)
                val yOffset = UIUtil.dip2px(context, 1.0).toFloat()
                indicator.lineHeight = lineHeight - 2 * yOffset
                indicator.roundRadius = (lineHeight - 2 * yOffset) / 2
                indicator.yOffset = yOffset
                indicator.setColors(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.base_color
                    )
                )
                return indicator
            }
        })
        requireView().findViewById<MagicIndicator>(R.id.magicIndicator).navigator = commonNavigator
        ViewPager2Helper.bind(
            requireView().findViewById(R.id.magicIndicator),
            requireView().findViewById(R.id.mViewPager2)
        )
    }
}
