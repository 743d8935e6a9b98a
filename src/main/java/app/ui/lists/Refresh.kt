package app.ui.lists

/**
 * Pull-to-refresh event: the list shows its refreshing indicator, warms the repository up and
 * searches again.
 */
public data object Refresh : EventsAction
