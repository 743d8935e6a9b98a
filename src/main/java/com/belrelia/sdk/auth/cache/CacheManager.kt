package com.belrelia.sdk.auth.cache

import com.belrelia.sdk.auth.models.AXSJwtToken
import com.belrelia.sdk.auth.models.AXSUserProfile
import com.belrelia.sdk.auth.providers.SignOutTracker
import com.belrelia.sdk.auth.state.AXSLoginType
import com.belrelia.sdk.auth.state.AXSSocialLoginType
import com.belrelia.sdk.cache.CacheStorageProvider
import com.belrelia.sdk.utils.SharedPrefsDelegate
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Persists the signed-in user in the SDK's preferences: the profile (with its token) as JSON, the
 * web login's JWT and PKCE verifier, how the user signed in, and when the app identity was last
 * linked to the user. Signing out clears all of it.
 */
class CacheManager(cacheStorageProvider: CacheStorageProvider) : SignOutTracker {
    private val gson = Gson()

    private var storedProfile: AXSUserProfile? by SharedPrefsDelegate.ofGson(
        cacheStorageProvider.prefs, KEY_PROFILE, gson, AXSUserProfile::class.java, commit = true
    )

    private val _profileFlow = MutableStateFlow(storedProfile)

    /** The stored profile, emitting each one stored; null while no one is signed in. */
    val profileFlow: StateFlow<AXSUserProfile?> = _profileFlow.asStateFlow()

    /** The signed-in user's profile; storing it also emits it on [profileFlow]. */
    var userProfile: AXSUserProfile?
        get() = _profileFlow.value
        set(value) {
            storedProfile = value
            _profileFlow.value = value
        }

    var jwtToken: AXSJwtToken? by SharedPrefsDelegate.ofGson(
        cacheStorageProvider.prefs, KEY_JWT, gson, AXSJwtToken::class.java, commit = true
    )

    /** The PKCE verifier of the web login the JWT came from; empty while none. */
    var codeVerifier: String by SharedPrefsDelegate.ofString(cacheStorageProvider.prefs, KEY_CODE_VERIFIER, "")

    var loginType: AXSLoginType? by SharedPrefsDelegate.ofObj(
        cacheStorageProvider.prefs,
        KEY_LOGIN_TYPE,
        { writeLoginType(it) },
        { readLoginType(it) },
        { null },
    )

    /** Epoch millis of the last confirmed identity link; 0 while never linked. */
    var lastIdentityLinkedTimestamp: Long by SharedPrefsDelegate.ofObj(
        cacheStorageProvider.prefs,
        KEY_IDENTITY_LINKED,
        { it.toString() },
        { it.toLongOrNull() ?: 0L },
        { 0L },
    )

    override fun onSignedOut() {
        userProfile = null
        jwtToken = null
        codeVerifier = ""
        loginType = null
        lastIdentityLinkedTimestamp = 0L
    }

    private fun writeLoginType(type: AXSLoginType?): String = when (type) {
        null -> ""
        AXSLoginType.Credentials -> "Credentials"
        AXSLoginType.BioAuth -> "BioAuth"
        AXSLoginType.Register -> "Register"
        is AXSLoginType.Social -> SOCIAL_PREFIX + type.type.name
    }

    private fun readLoginType(value: String): AXSLoginType? = when {
        value == "Credentials" -> AXSLoginType.Credentials
        value == "BioAuth" -> AXSLoginType.BioAuth
        value == "Register" -> AXSLoginType.Register
        value.startsWith(SOCIAL_PREFIX) ->
            AXSSocialLoginType.entries.firstOrNull { it.name == value.removePrefix(SOCIAL_PREFIX) }
                ?.let { AXSLoginType.Social(it) }
        else -> null
    }

    companion object {
        private const val KEY_PROFILE = "axs_auth_user_profile"
        private const val KEY_JWT = "axs_auth_jwt_token"
        private const val KEY_CODE_VERIFIER = "axs_auth_code_verifier"
        private const val KEY_LOGIN_TYPE = "axs_auth_login_type"
        private const val KEY_IDENTITY_LINKED = "axs_auth_identity_linked"
        private const val SOCIAL_PREFIX = "Social:"
    }
}
