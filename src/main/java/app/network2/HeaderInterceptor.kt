/*
 * Adds a user agent, a device ID and a fixed Android platform header to each request that passes
 * through the OkHttp chain.
 */
package app.network2

import app.sync.headers.ContentSyncApiHeaders
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor(
    private val config: ContentSyncApiHeaders
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any earlier value of the same name, so each request carries exactly
        // one of each.
        val request = chain.request()
            .newBuilder()
            .header("User-Agent", config.userAgent)
            .header("X-Device-ID", config.deviceId)
            .header("X-Request-Platform", "android")
            .build()
        return chain.proceed(request)
    }
}
