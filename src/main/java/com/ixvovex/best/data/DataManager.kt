/*
 * Loads product lists from JSON assets with Gson and keeps each list in a process-wide cache. Each
 * getter parses its asset only while its cache is empty, then returns that cache. The two old-data
 * getters parse the same asset into different element types.
 */
package com.ixvovex.best.data

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.InputStreamReader

/**
 * json数据管理类
 */

object DataManager {
    /**
     * Built on first use and shared by all three getters.
     */
    private val gson: Gson by lazy {
        Gson()
    }
    private val mBackhoeDataList = ArrayList<BackhoeData>()
    private val mOldBackhoeDataList = ArrayList<OldBackhoeData>()
    private val mOldDataList = ArrayList<OldData.ErlistBean>()
    //获取c产品数据
    fun getBackhoeDataList(context: Context): List<BackhoeData> {
        // Emptiness means "not loaded", so an asset holding an empty array is parsed again on
        // every call.
        if (mBackhoeDataList.isEmpty()) {
            // TypeToken keeps the generic element type that Gson needs, which erasure would
            // otherwise drop.
            val listType = object : TypeToken<ArrayList<BackhoeData>>() {}.type
            // use closes the reader once parsing ends, even if parsing throws.
            mBackhoeDataList.addAll(InputStreamReader(context.assets.open("backhoe.json")).use {
                gson.fromJson<ArrayList<BackhoeData>>(it, listType)
            })
        }
        // Callers get the cached list itself, not a copy.
        return mBackhoeDataList
    }
    //获旧c产品数据
    fun getOldBackhoeDataList(context: Context): List<OldBackhoeData> {
        if (mOldBackhoeDataList.isEmpty()) {
            val listType = object : TypeToken<ArrayList<OldBackhoeData>>() {}.type
            mOldBackhoeDataList.addAll(InputStreamReader(context.assets.open("oldbackhoe.json")).use {
                gson.fromJson<ArrayList<OldBackhoeData>>(it, listType)
            })
        }
        return mOldBackhoeDataList
    }
    //获旧c产品数据
    fun getOldDataList(context: Context): List<OldData.ErlistBean> {
        if (mOldDataList.isEmpty()) {
            val listType = object : TypeToken<ArrayList<OldData.ErlistBean>>() {}.type
            // Same asset as getOldBackhoeDataList, read here as OldData.ErlistBean elements.
            mOldDataList.addAll(InputStreamReader(context.assets.open("oldbackhoe.json")).use {
                gson.fromJson<ArrayList<OldData.ErlistBean>>(it, listType)
            })
        }
        return mOldDataList
    }
}
