/*
 * Holds the non-null access and refresh token pair of a login.
 */
package app.auth

data class AxsLoginData(
    val accessToken: String,
    val refreshToken: String,
)
