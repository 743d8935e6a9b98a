/*
 * Full venue record decoded from a venues response; venueId is the only non-null field, and every
 * other field may be JSON null.
 */
package app.axs.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Longitude and latitude are kept as strings, not parsed into numbers.
 */
@Serializable
data class AxsBotVenueApi(
    val venueId: String,
    val title: String?,
    val url: String?,
    val longitude: String?,
    val latitude: String?,
    val timezone: String?,
    val address: String?,
    val city: String?,
    val media: String?,
    val bio: String?,
    val boxOffice: String?,
    val directions: String?,
    // JSON keys differ from the property names
    @SerialName("venueBio")
    val venueBioHtml: String?,
    @SerialName("venueLocationDetails")
    val venueLocationDetailsHtml: String?,
)
