/*
 * Builds SharedPreferences keys prefixed with the package name; for package a.b the key is
 * "a.b.user_info".
 */
package com.ixvovex.model.param

import android.content.Context

/**
 * SharedPreferences 的键
 */
object SPKeys {

    /**
     * 已登录用户的手机号（Long，0 表示未登录）所在的键
     */
    fun getUserInfoKey(context: Context): String {
        return context.packageName + ".user_info"
    }
}
