/*
 * Serializable verify result whose access code, refresh token and error message may each be null.
 */
package app.auth

import kotlinx.serialization.Serializable

@Serializable
data class AxsCodeVerifyResponse(
    val accessCode: String?,
    val refreshToken: String?,
    val errorMessage: String?
)
