package app.bot

/**
 * A piece of an HTML body split at its top-level tags: a header (h1 to h6) with its text, or plain
 * body text.
 */
sealed interface HtmlContent
