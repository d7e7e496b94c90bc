package com.ixvovex.best.util

import com.google.gson.Gson

object GsonUtil {
    private val gson = Gson()

    /**
     * The object parsed from json, or null when the text is not JSON of that shape.
     */
    fun <T> GsonToBean(json: String, cls: Class<T>): T? {
        return try {
            gson.fromJson(json, cls)
        } catch (e: Exception) {
            null
        }
    }
}
