/*
 * Wraps the access token payload found under the capitalized "Payload" key.
 */
package pulse

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.synotec.source.feature.wristband.pulse.api.response.GetAccessTokenResponse")
data class GetAccessTokenResponse(
    @SerialName("Payload") val payload: AccessTokenPayload
) {
    companion object
}
