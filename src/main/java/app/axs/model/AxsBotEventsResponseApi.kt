/*
 * Decodes one events response: paging metadata plus a list of events.
 */
package app.axs.model

import kotlinx.serialization.Serializable

@Serializable
data class AxsBotEventsResponseApi(
    val meta: AxsBotMetaApi,
    val events: List<AxsBotEvent>,
)
