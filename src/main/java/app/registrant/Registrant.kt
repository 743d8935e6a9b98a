/*
 * Request body for registering an attendee, serialized with kotlinx.serialization under the
 * snake_case keys given by each SerialName. Nullable fields may be sent as null. tagId and
 * location have defaults, so callers may leave them out.
 */
package app.registrant

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.synotec.source.feature.wristband.pulse.api.Registrant")
data class Registrant(
    @SerialName("registration_code") val registrationCode: String,
    @SerialName("first_name") val firstName: String,
    @SerialName("last_name") val lastName: String,
    @SerialName("email") val email: String,
    @SerialName("phone") val phoneNumber: String,
    @SerialName("birthday") val birthday: String,
    @SerialName("emergency_contact_name") val loyaltyId: String?,
    @SerialName("sms_opt_in") val smsOptIn: Int,
    @SerialName("external_registration_id") val externalRegistrationId: String,
    @SerialName("salesforce_device_id") val salesforceDeviceId: String?,
    @SerialName("tag_id") val tagId: String? = null,
    @SerialName("location") val location: String = "90210",
)
