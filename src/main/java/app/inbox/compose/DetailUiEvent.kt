package app.inbox.compose

/**
 * What the event details screen asks of its view model: load an event, or open a link.
 */
sealed interface DetailUiEvent
