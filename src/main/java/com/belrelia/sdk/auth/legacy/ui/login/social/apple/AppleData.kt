/*
 * Holds one Apple sign-in result: code token, redirect URL and error text.
 */
package com.belrelia.sdk.auth.legacy.ui.login.social.apple

internal data class AppleData(
    val token: String,
    val redirectUrl: String,
    val error: String
)
