/*
 * Wraps the registrants report payload, which is read from the capitalized "Payload" key.
 */
package pulse

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.synotec.source.feature.wristband.pulse.api.response.GetReportsRegistrantsResponse")
data class GetReportsRegistrantsResponse(
    @SerialName("Payload") val payload: ReportsRegistrantsPayload
) {
    companion object
}
