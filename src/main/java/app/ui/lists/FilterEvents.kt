/*
 * An events action whose only field is a search query string.
 */
package app.ui.lists

public data class FilterEvents(
    public val searchQuery: String,
) : EventsAction
