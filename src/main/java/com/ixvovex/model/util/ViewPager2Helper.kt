/*
 * Forwards each ViewPager2 page callback (scroll progress, selection and scroll state) to a
 * MagicIndicator with the same arguments. The indicator then follows swipes as well as page
 * changes made in code.
 */
package com.ixvovex.model.util

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * 把MagicIndicator绑定到ViewPager2
 */
object ViewPager2Helper {

    /**
     * ViewPager2的滑动和选中事件转发给指示器
     */
    fun bind(magicIndicator: MagicIndicator, viewPager2: ViewPager2) {
        // The callback is never unregistered, so each call to bind adds another forwarder to the
        // same pager.
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                magicIndicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                magicIndicator.onPageScrollStateChanged(state)
            }
        })
    }
}
