/*
 * Groups device id, platform and user agent; platform defaults to "android".
 */
package app.sync.headers

data class ContentSyncApiHeaders(
    val deviceId: String,
    val requestPlatform: String = "android",
    val userAgent: String
)
