/*
 * Pairs a required header with its text as one HtmlContent value.
 */
package app.bot

data class HeaderHtmlText(
    val header: String,
    val text: String,
) : HtmlContent
