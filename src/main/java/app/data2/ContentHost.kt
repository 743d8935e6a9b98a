package app.data2

/**
 * Where the content JSON is fetched from. By default the [ApiEndpoint]'s own URL; the system
 * property "content.baseUrl" (or [baseUrlOverride], set by the app's host setting) points the sync
 * at another server, such as a local stub.
 */
object ContentHost {
    const val BASE_URL_PROPERTY = "content.baseUrl"

    @JvmStatic
    @Volatile
    var baseUrlOverride: String? = null

    @JvmStatic
    fun baseUrl(endpoint: ApiEndpoint): String =
        (baseUrlOverride ?: System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() } ?: endpoint.buildUrl())
            .trimEnd('/')
}
