package app.api

import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/** Plain GETs of the catalogue's files; a call blocks, so callers run it off the main thread. */
class ApiService(private val client: OkHttpClient = OkHttpClient()) {

    /** The body of [url]; throws an IOException when the server does not answer 2xx. */
    fun get(url: String): String =
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
            response.body!!.string()
        }
}
