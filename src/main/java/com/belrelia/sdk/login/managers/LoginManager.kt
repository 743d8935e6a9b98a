package com.belrelia.sdk.login.managers

import com.belrelia.sdk.login.api.LoginRepository
import com.belrelia.sdk.managers.AXSPendingResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the client JWT the SDK's APIs are called with. [loadJwtToken] asks the login API for a
 * token (client credentials) and keeps it; until one is loaded [jwtToken] is null.
 */
class LoginManager(private val repository: LoginRepository) {

    private val _jwtToken = MutableStateFlow<String?>(null)

    /** The last client token loaded, or null. */
    val jwtToken: StateFlow<String?> = _jwtToken.asStateFlow()

    /** The current token, or null when none was loaded yet. */
    val token: String?
        get() = _jwtToken.value

    /** Loads a client token and keeps it; the result carries the token or the API's error. */
    fun loadJwtToken(): AXSPendingResult<String> = AXSPendingResult {
        val response = repository.getJwtToken().execute()
        val token = response.data
        if (token != null) {
            _jwtToken.value = token
            Result.success(token)
        } else {
            Result.failure(response.error ?: IllegalStateException("No token received"))
        }
    }

    /** Forgets the token, so the next caller loads a new one. */
    fun clear() {
        _jwtToken.value = null
    }
}
