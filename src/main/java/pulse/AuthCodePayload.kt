/*
 * Holds the authorization grant, redirect URI and owner id, read from snake_case JSON keys.
 */
package pulse

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All three keys must be present, since no property has a default.
 */
@Serializable
@SerialName("com.synotec.source.feature.wristband.pulse.api.response.AuthCodePayload")
data class AuthCodePayload(
    @SerialName("authorization_grant") val authGrant: String,
    @SerialName("redirect_uri") val redirectUri: String,
    @SerialName("v_owner_id") val ownerId: String,
) {
    companion object
}
