package com.belrelia.sdk.auth.legacy.api.auth

import com.google.gson.annotations.SerializedName

/**
 * The answer of a sign-in or sign-up call: the user's account data, and either the user's tokens
 * or, while [requirements] are pending, a temporary token for the requirement steps. The name,
 * email and code message may be absent.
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
    @SerializedName("access_token")
    val accessToken: String? = null,
    @SerializedName("refresh_token")
    val refreshToken: String? = null,
    @SerializedName("temp_token")
    val tempToken: String? = null,
    val requirements: Set<AXSAuthRequirement>? = null,
) {
    /**
     * Signed in once nothing is pending: an unverified email, a stale password or an unrecognized
     * device each add their step to the requirements the server listed (Gson leaves an absent list
     * null).
     */
    val status: AuthStatus
        get() {
            val pending = requirements.orEmpty() + listOfNotNull(
                AXSAuthRequirement.VerifyEmail.takeUnless { emailVerified },
                AXSAuthRequirement.UpdatePassword.takeIf { stalePassword },
                AXSAuthRequirement.Otp.takeUnless { deviceVerified },
            )
            return if (pending.isEmpty()) AuthStatus.Authenticated else AuthStatus.HasPendingRequirements(pending)
        }
}
