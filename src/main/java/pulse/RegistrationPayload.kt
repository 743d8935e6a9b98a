package pulse

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What registering an attendee answers: whether it went through. Other keys are not read.
 */
@Serializable
@SerialName("com.synotec.source.feature.wristband.pulse.api.response.RegistrationPayload")
data class RegistrationPayload(
    @SerialName("success") val isSuccess: Boolean,
) {
    companion object
}
