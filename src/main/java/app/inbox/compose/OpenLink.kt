/*
 * A DetailUiEvent carrying the url of a link to open.
 */
package app.inbox.compose

data class OpenLink(val url: String) : DetailUiEvent
