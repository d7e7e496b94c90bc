package com.ixvovex.best.util

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

object HttpUtil {

    /**
     * Posts params form-encoded in charset and returns the response body, or "" when the request
     * fails. It blocks, so callers run it on a worker thread.
     */
    fun sendPost(url: String, params: Map<String, String>, charset: String): String {
        return try {
            val body = params.entries.joinToString("&") {
                URLEncoder.encode(it.key, charset) + "=" + URLEncoder.encode(it.value, charset)
            }
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=$charset")
            connection.outputStream.use { it.write(body.toByteArray(charset(charset))) }
            if (connection.responseCode != HttpURLConnection.HTTP_OK) return ""
            connection.inputStream.use { String(it.readBytes(), charset(charset)) }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
