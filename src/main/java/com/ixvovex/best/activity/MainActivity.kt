/*
 * Builds the app's main screen: a ViewPager2 holding five fragment pages and a MagicIndicator tab
 * bar whose title views change the page. initView creates the fragments, the pager adapter over
 * them and a CommonNavigator adapter over mTitleList. ViewPager2Helper then links the indicator to
 * the pager so the bar follows the current page. initLiveDataBus listens for three named events
 * and jumps to a fixed page for each. mTitleList and mFragmentList must keep the same length and
 * order, because a tab index is used directly as a page index.
 */
package com.ixvovex.best.activity

import android.content.Context
import android.graphics.Color

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.gyf.immersionbar.ImmersionBar
import com.ixvovex.best.R
import com.ixvovex.best.fragment.CatalogueFragment
import com.ixvovex.best.fragment.HomeFragment
import com.ixvovex.best.fragment.RentalFragment
import com.ixvovex.best.fragment.UsedMachineFragment
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.base.BaseFragment
import com.ixvovex.model.fragment.MineFragment
import com.ixvovex.model.util.LiveDataBus
import com.ixvovex.model.util.ViewPager2Helper

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * Hosts five tab pages in a ViewPager2, switched only through the MagicIndicator titles and
 * LiveDataBus events.
 */
class MainActivity : BaseActivity() {

    /**
     * The adapter reads mFragmentList only when the pager asks for items, so the list just has to
     * be assigned before the adapter is attached.
     */
    private lateinit var mAdapter: FragmentStateAdapter
    /**
     * List order sets the page indices: HomeFragment 0, UsedMachineFragment 1, RentalFragment 2,
     * MineFragment 3, CatalogueFragment 4.
     */
    private lateinit var mFragmentList: ArrayList<BaseFragment>
    /**
     * Title i labels page i, and the list size sets the tab count in the navigator adapter.
     */
    val mTitleList: List<String> = listOf("首页","整机","出租","我的","挖机")
    val mTabNormal: List<Int> = listOf(
        R.mipmap.tab11,
        R.mipmap.tab22,
        R.mipmap.tab33,
        R.mipmap.tab44,
        R.mipmap.tab55
    )
    val mTabSelect: List<Int> = listOf(
        R.mipmap.tab1,
        R.mipmap.tab2,
        R.mipmap.tab3,
        R.mipmap.tab4,
        R.mipmap.tab5
    )

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initData() {
    }

    override fun setListener() {
    }

    override fun initLiveDataBus() {
        // Any value posted on this event jumps to page 2 (RentalFragment), and the Boolean payload
        // is ignored. Because the activity is the lifecycle owner, delivery stops once it is
        // destroyed.
        LiveDataBus.get().with("more_knowledge", Boolean::class.java).observe(this, Observer<Boolean> {
            findViewById<ViewPager2>(R.id.mViewPager2).setCurrentItem(2 , false)
        })
        // Jumps to page 3, MineFragment, regardless of the posted value.
        LiveDataBus.get().with("more_project", Boolean::class.java).observe(this, Observer<Boolean> {
            findViewById<ViewPager2>(R.id.mViewPager2).setCurrentItem(3 , false)
        })
        // Jumps to page 1, UsedMachineFragment, regardless of the posted value.
        LiveDataBus.get().with("more_success", Boolean::class.java).observe(this, Observer<Boolean> {
            findViewById<ViewPager2>(R.id.mViewPager2).setCurrentItem(1 , false)
        })
    }

    override fun initView() {
        ImmersionBar.with(this).transparentBar().init() //状态栏透明
        // The adapter is declared before the list is assigned two lines below. This works because
        // getItemCount runs only after the adapter is set on the pager, and by then the list
        // exists.
        mAdapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return mFragmentList.size
            }
            override fun createFragment(position: Int): Fragment {
                return mFragmentList[position]
            }
        }
        // The instances are created once per initView call and handed to the pager by position.
        mFragmentList= arrayListOf(HomeFragment(), UsedMachineFragment(), RentalFragment(), MineFragment(), CatalogueFragment())
        findViewById<ViewPager2>(R.id.mViewPager2).adapter = mAdapter
        //不让滑动切换tab
        findViewById<ViewPager2>(R.id.mViewPager2).isUserInputEnabled = false
        // With five pages, this limit keeps every tab's fragment alive once created.
        findViewById<ViewPager2>(R.id.mViewPager2).offscreenPageLimit=4
        // The bar background comes from a color resource, and the title colors below are chosen to
        // contrast with it.
        findViewById<MagicIndicator>(R.id.mMagicIndicator).setBackgroundColor(ContextCompat.getColor(this, R.color.mine_bar_color))
        //2、创建对应的 Navigator (导航),CommonNavigator 还不能直接使用,它只是个 ViewGroup,内部需要放置 IPagerIndicator 以及 IPagerTitleView
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the five titles evenly across the bar width instead of making them
        // scroll.
        commonNavigator.isAdjustMode = true
        //3、根据 Adapter 模式控制 indicator、titleview。
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            //返回tab的个数
            override fun getCount(): Int {
                return mTitleList.size
            }
            // 根据 index 创建对应位置的 titleView
            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                // mTitleList is a fixed five-item list, so this guard always passes here; index
                // comes from getCount and stays in range.
                if (mTitleList.isNotEmpty()) {
                    //设置文字
                    colorTransitionPagerTitleView.setText(mTitleList[index])
                    //正常时文字的颜色
                    colorTransitionPagerTitleView.normalColor = Color.GRAY
                    //选中是文字的颜色
                    colorTransitionPagerTitleView.selectedColor = Color.WHITE
                    colorTransitionPagerTitleView.textSize = 12f
                    // Passing false makes the switch jump straight to the page without animating
                    // through the pages in between.
                    colorTransitionPagerTitleView.setOnClickListener { //点击之后让ViewPager 跟随点击下标切换
                        findViewById<ViewPager2>(R.id.mViewPager2).setCurrentItem(index, false)
                    }
                }
                return colorTransitionPagerTitleView
            }

            // 不显示指示器
            override fun getIndicator(context: Context?): IPagerIndicator? {
                // Returning null draws no underline, so the selected tab shows only through its
                // white text color.
                return null
            }
        }
        //4、设置 Navigator
        findViewById<MagicIndicator>(R.id.mMagicIndicator).navigator = commonNavigator
        //5、与 ViewPager2 联动
        ViewPager2Helper.bind(findViewById<MagicIndicator>(R.id.mMagicIndicator), findViewById<ViewPager2>(R.id.mViewPager2))
    }
}
