package com.ixvovex.model.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * 数据总线：每个key对应一个共享的LiveData
 *
 * Events are not sticky: an observer receives only the values posted after it started
 * observing, not the last value sent before, so a page opened later does not replay an old event.
 */
class LiveDataBus private constructor() {

    private val bus = HashMap<String, BusLiveData<*>>()

    companion object {
        private val INSTANCE = LiveDataBus()

        fun get(): LiveDataBus {
            return INSTANCE
        }
    }

    /**
     * 取得key对应的LiveData（首次使用时创建）；type 只用来确定值的类型
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @Synchronized
    fun <T> with(key: String, type: Class<T>): MutableLiveData<T> {
        return bus.getOrPut(key) { BusLiveData<T>() } as MutableLiveData<T>
    }

    /**
     * Counts the values set, so each observer can skip the value that was already there when it
     * subscribed.
     */
    private class BusLiveData<T> : MutableLiveData<T>() {

        private var version = 0

        override fun setValue(value: T) {
            version++
            super.setValue(value)
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            val startVersion = version
            // LiveData removes this wrapper itself when the owner is destroyed.
            super.observe(owner, Observer<T> { value ->
                if (version > startVersion) {
                    observer.onChanged(value)
                }
            })
        }
    }
}
