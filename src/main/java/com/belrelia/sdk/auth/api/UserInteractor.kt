package com.belrelia.sdk.auth.api

import com.belrelia.sdk.auth.managers.TokenResult
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.auth.models.AXSUserProfile
import com.belrelia.sdk.managers.AXSPendingResult

/**
 * What the network layer may ask of the signed-in user: a renewed token, the profile, storing a
 * profile and signing out. It also gives [ApiAuthenticator] the user's current access token.
 */
interface UserInteractor : ApiAuthenticator.UserTokenProvider {
    fun getUpdatedToken(): AXSPendingResult<TokenResult>

    /** The signed-in user's profile; throws when no one is signed in. */
    fun getUserProfile(): AXSUserProfile

    fun signOut(message: String?)

    fun storeUserProfile(profile: AXSUserProfile)

    /** The signed-in user's access token, or null when no one is signed in. */
    override fun currentAccessToken(): AXSAccessToken? = runCatching { getUserProfile().token }.getOrNull()
}
