/*
 * Decodes one venues response: paging metadata, lists of strings keyed by region, and the venues.
 */
package app.axs.model

import kotlinx.serialization.Serializable

@Serializable
data class AxsBotVenuesResponseApi(
    val meta: AxsBotMetaApi,
    val regions: Map<String, List<String>>,
    val venues: List<AxsBotVenueApi>,
)
