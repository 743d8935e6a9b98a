/*
 * Wraps a registration payload under the lowercase "payload" key.
 */
package pulse

import kotlinx.serialization.Serializable

@Serializable
data class RegistrationResponse(
    val payload: RegistrationPayload
) {
    companion object
}
