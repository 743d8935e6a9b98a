/*
 * Holds the venue fields decoded alongside an event; only url may be JSON null.
 */
package app.axs.model

import kotlinx.serialization.Serializable

@Serializable
data class AxsBotEventVenue(
    val venueId: String,
    val title: String,
    val url: String?,
)
