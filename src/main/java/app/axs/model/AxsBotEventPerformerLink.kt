/*
 * Holds one performer link whose title may be null; AxsBotEventPerformerLinkSerializer reads and
 * writes it.
 */
package app.axs.model

import kotlinx.serialization.Serializable

@Serializable(with = AxsBotEventPerformerLinkSerializer::class)
data class AxsBotEventPerformerLink(val linkId: String, val linkTitle: String?, val linkHref: String) {
    companion object;
}
