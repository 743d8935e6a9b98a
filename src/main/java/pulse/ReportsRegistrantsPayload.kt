/*
 * Carries a registrants report: a success flag, a name, the decoded registrants and a CSV string.
 */
package pulse

import app.registrant.Registrant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name, not the package path, identifies this type in the serialized form.
 */
@Serializable
@SerialName("com.synotec.source.feature.wristband.pulse.api.response.ReportsRegistrantsPayload")
data class ReportsRegistrantsPayload(
        @SerialName("success") val isSuccess: Boolean,
        val name: String,
        val registrants : List<Registrant>,
        @SerialName("csv_element") val csvElement : String
) {
    companion object
}
