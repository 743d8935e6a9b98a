/*
 * Abstracts clearing and setting cookies so that implementations can be swapped.
 */
package com.belrelia.sdk.auth.providers.cookies

interface CookieProvider {
    fun clearCookies()
    fun setCookie(key: String, value: String)
}
