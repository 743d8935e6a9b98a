package com.belrelia.sdk.auth.legacy.navigation

/**
 * Arguments of the unverified email screen: the address, the sign-in's temporary token and
 * whether the first verification mail already went out.
 */
data class UnverifiedEmailArgs(
    val email: String,
    val token: String,
    val emailSent: Boolean,
)
