/*
 * A DetailUiEvent carrying the id of the event to load.
 */
package app.inbox.compose

data class Load(
    val eventId: String
) : DetailUiEvent
