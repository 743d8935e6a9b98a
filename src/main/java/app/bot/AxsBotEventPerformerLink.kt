/*
 * Keeps one link's required id with its optional title and href.
 */
package app.bot

data class AxsBotEventPerformerLink(
    val linkId: String,
    val linkTitle: String?,
    val linkHref: String?
)
