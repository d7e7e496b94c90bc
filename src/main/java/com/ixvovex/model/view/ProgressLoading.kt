/*
 * A modal loading dialog whose view is built in code: a translucent rounded square holding a
 * centred spinner, on an untitled, transparent window. showLoading and hideLoading check isShowing
 * first, so repeated calls neither show it twice nor dismiss a hidden dialog.
 */
package com.ixvovex.model.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.Window
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * 加载中dialog：居中的圆形进度条，视图在代码中创建
 */
class ProgressLoading(context: Context) : Dialog(context) {

    init {
        // This must come before setContentView, which is why it is the first step in init.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Sizes are given in dp and scaled by density; at density 1.5 the box is 120 px square
        // with 30 px padding.
        val density = context.resources.displayMetrics.density
        val padding = (20 * density).toInt()
        val size = (80 * density).toInt()

        val container = FrameLayout(context)
        container.setPadding(padding, padding, padding, padding)
        container.background = GradientDrawable().apply {
            setColor(Color.parseColor("#99000000"))
            cornerRadius = 8 * density
        }
        container.addView(
            ProgressBar(context),
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        )
        setContentView(container, FrameLayout.LayoutParams(size, size))

        // The transparent background leaves only the rounded container visible, without the
        // default dialog frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.CENTER)
        // A tap outside does not close it; only hideLoading() does.
        setCanceledOnTouchOutside(false)
    }

    /**
     * 显示加载框
     */
    fun showLoading() {
        if (!isShowing) {
            show()
        }
    }

    /**
     * 隐藏加载框
     */
    fun hideLoading() {
        if (isShowing) {
            dismiss()
        }
    }
}
