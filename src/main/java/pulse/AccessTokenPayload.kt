/*
 * Holds the access token and redirect URI, read from JSON under snake_case keys.
 */
package pulse

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This serial name replaces pulse.AccessTokenPayload wherever the type's name is written.
 */
@Serializable
@SerialName("com.synotec.source.feature.wristband.pulse.api.response.AccessTokenPayload")
data class AccessTokenPayload(
    @SerialName("access_token") val accessToken: String,
    @SerialName("redirect_uri") val redirectUri: String
) {
    companion object
}
