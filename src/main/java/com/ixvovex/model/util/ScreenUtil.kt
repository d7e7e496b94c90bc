/*
 * Pixel-size helpers: one reads the screen width, and the others write a fixed width or height
 * into a view's layout params, creating params when the view has none yet.
 */
package com.ixvovex.model.util

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * 屏幕与View尺寸工具
 */
object ScreenUtil {

    /**
     * 屏幕宽度（px）
     */
    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    /**
     * 设置View的宽和高为size（px）
     */
    fun setViewLay(view: View, size: Int) {
        val params = view.layoutParams ?: ViewGroup.LayoutParams(size, size)
        params.width = size
        params.height = size
        // Assigning layoutParams back is what makes the view request a new layout; changing the
        // fields alone does not.
        view.layoutParams = params
    }

    /**
     * 设置View的高度（px）
     */
    fun setViewHeight(view: View, height: Int) {
        val params = view.layoutParams
            ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        params.height = height
        view.layoutParams = params
    }
}
