package com.ixvovex.model.util

import android.content.Context
import com.bumptech.glide.Glide
import java.io.File
import java.util.Locale

/**
 * 缓存工具：Glide 图片缓存的大小与清理
 */
object FileUtil {

    /**
     * Glide磁盘缓存目录的大小，如 "0.0KB"、"1.2MB"
     */
    fun getCacheSize(context: Context): String {
        return formatSize(getFolderSize(cacheDir(context)).toDouble())
    }

    /**
     * 清理Glide内存缓存（主线程）和磁盘缓存（子线程），完成后发送 "key_clear_cache_success"
     */
    fun clearImageAllCache(context: Context) {
        val appContext = context.applicationContext
        // Called from a click, so on the main thread, where Glide clears its memory cache.
        Glide.get(appContext).clearMemory()
        Thread {
            try {
                // clearDiskCache must not run on the main thread.
                Glide.get(appContext).clearDiskCache()
                deleteFolderContents(cacheDir(appContext))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            LiveDataBus.get().with("key_clear_cache_success", Boolean::class.java).postValue(true)
        }.start()
    }

    /**
     * Glide's default disk cache folder, or the app cache folder if it cannot be created.
     */
    private fun cacheDir(context: Context): File? {
        return Glide.getPhotoCacheDir(context) ?: context.cacheDir
    }

    private fun getFolderSize(file: File?): Long {
        if (file == null || !file.exists()) {
            return 0L
        }
        if (file.isFile) {
            return file.length()
        }
        return file.listFiles()?.sumOf { getFolderSize(it) } ?: 0L
    }

    /**
     * Deletes everything inside the folder and keeps the folder itself.
     */
    private fun deleteFolderContents(dir: File?) {
        dir?.listFiles()?.forEach {
            if (it.isDirectory) {
                deleteFolderContents(it)
            }
            it.delete()
        }
    }

    private fun formatSize(size: Double): String {
        val kiloByte = size / 1024
        if (kiloByte < 1024) {
            return String.format(Locale.US, "%.1fKB", kiloByte)
        }
        val megaByte = kiloByte / 1024
        if (megaByte < 1024) {
            return String.format(Locale.US, "%.1fMB", megaByte)
        }
        val gigaByte = megaByte / 1024
        if (gigaByte < 1024) {
            return String.format(Locale.US, "%.1fGB", gigaByte)
        }
        return String.format(Locale.US, "%.1fTB", gigaByte / 1024)
    }
}
