/*
 * Wraps one ImageView and loads images into it through Glide. create is the only way to build it,
 * and each load method starts a new request bound to that view.
 */
package com.ixvovex.model.util.image

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ixvovex.model.R

/**
 * Glide 图片加载：GlideImageLoader.create(imageView).loadXxx(...)
 */
class GlideImageLoader private constructor(private val imageView: ImageView) {

    companion object {
        fun create(imageView: ImageView): GlideImageLoader {
            return GlideImageLoader(imageView)
        }
    }

    /**
     * 加载网络图片
     */
    fun loadImage(url: String?) {
        Glide.with(imageView)
            .load(url)
            .into(imageView)
    }

    /**
     * 加载圆形头像，加载中、失败和url为null时显示默认头像
     */
    fun loadCirclePortrait(url: String?) {
        // The default avatar covers both loading and failure. A null url counts as a failed load,
        // so the error drawable shows.
        Glide.with(imageView)
            .load(url)
            .apply(
                RequestOptions.circleCropTransform()
                    .placeholder(R.mipmap.ic_avatar_default)
                    .error(R.mipmap.ic_avatar_default)
            )
            .into(imageView)
    }

    /**
     * 加载本地资源的圆形图片，placeholder为0时不设占位图
     */
    fun loadLocalCircleImage(resId: Int, placeholder: Int) {
        var options = RequestOptions.circleCropTransform()
        // 0 is not a valid resource id, so it means no placeholder.
        if (placeholder != 0) {
            options = options.placeholder(placeholder)
        }
        Glide.with(imageView)
            .load(resId)
            .apply(options)
            .into(imageView)
    }
}
