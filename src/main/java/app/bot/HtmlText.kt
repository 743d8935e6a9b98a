/*
 * Wraps one required text string as an HtmlContent value with no header.
 */
package app.bot

data class HtmlText(
    val text: String,
) : HtmlContent
