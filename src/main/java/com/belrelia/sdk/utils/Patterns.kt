package com.belrelia.sdk.utils

/**
 * Input formats the SDK's forms check against.
 */
object Patterns {
    /**
     * An email address as Android's own email pattern matches it.
     */
    val email: Regex = android.util.Patterns.EMAIL_ADDRESS.toRegex()
}
