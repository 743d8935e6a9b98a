/*
 * Wraps the auth code payload, read from the response's "Payload" key.
 */
package pulse

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.synotec.source.feature.wristband.pulse.api.response.GetAuthCodeResponse")
data class GetAuthCodeResponse(
    @SerialName("Payload") val payload: AuthCodePayload
) {
    companion object
}
