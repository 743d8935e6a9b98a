/*
 * Wraps android.net.Uri parsing, encoding and component getters in an injectable class, and
 * appends query parameters through OkHttp's HttpUrl builder.
 */
package com.belrelia.sdk.managers

import android.net.Uri
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

internal class UrlManager {
    fun parse(url: String): Uri = Uri.parse(url)
    fun encode(url: String): String = Uri.encode(url)
    fun getFragment(uri: Uri): String? = uri.fragment
    fun getHost(uri: Uri): String? = uri.host
    fun getPath(uri: Uri): String? = uri.path
    fun getPathSegments(uri: Uri): List<String> = uri.pathSegments
    fun getQueryParameter(uri: Uri, name: String): String? = uri.getQueryParameter(name)
    fun getScheme(uri: Uri): String? = uri.scheme
    /**
     * Adds each pair in order, keeping existing and duplicate keys; a string that isn't an http or
     * https URL makes toHttpUrlOrNull yield null, so the input comes back unchanged.
     */
    fun addQueryParameters(url: String, vararg parameters: Pair<String, String>): String =
        url.toHttpUrlOrNull()
            ?.newBuilder()
            ?.apply {
                parameters.forEach { (key, value) ->
                    addQueryParameter(key, value)
                }
            }
            ?.build()
            ?.toString()
            ?: url
}
