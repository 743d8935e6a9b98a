package app.ui.lists

/**
 * Event asking the list to search again with its current query, without the refreshing indicator.
 */
public data object Reload : EventsAction
