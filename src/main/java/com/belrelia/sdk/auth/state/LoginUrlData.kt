/*
 * Immutable pair holding a login URL and its redirect URL.
 */
package com.belrelia.sdk.auth.state

data class LoginUrlData(val url: String, val redirectUrl: String)
