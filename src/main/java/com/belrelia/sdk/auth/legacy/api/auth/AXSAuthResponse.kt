package com.belrelia.sdk.auth.legacy.api.auth

/**
 * The user's account data returned by a sign-in or sign-up call; the name, email and code message
 * may be absent.
 */
data class AXSAuthResponse(
    val userId: String,
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val codeMessage: String?,
    val clientId: Int,
    val lastLogin: String?,
    val emailVerified: Boolean,
    val stalePassword: Boolean,
    val deviceVerified: Boolean,
)
