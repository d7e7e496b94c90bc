/*
 * Reads and writes single values in one private SharedPreferences file. Every call opens that file
 * through prefs, so callers pass only a context and a key.
 */
package com.ixvovex.model.util

import android.content.Context
import android.content.SharedPreferences

/**
 * SharedPreferences 工具：所有值都存在同一个文件里
 */
object SPUtils {

    private const val FILE_NAME = "share_data"

    private fun prefs(context: Context): SharedPreferences {
        return context.applicationContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
    }

    /**
     * 读取Long值，没有时返回0
     */
    fun getLong(context: Context, key: String): Long {
        return prefs(context).getLong(key, 0L)
    }

    /**
     * 按值的类型保存（Long/Int/String/Boolean/Float），其它类型按toString()保存
     */
    fun put(context: Context, key: String, value: Any) {
        val editor = prefs(context).edit()
        when (value) {
            is Long -> editor.putLong(key, value)
            is Int -> editor.putInt(key, value)
            is String -> editor.putString(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        // apply updates the in-memory copy at once and writes to disk in the background, so a
        // getLong right after sees the new value.
        editor.apply()
    }
}
