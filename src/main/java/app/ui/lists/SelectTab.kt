/*
 * An events action that carries a tab's index and its name.
 */
package app.ui.lists

public data class SelectTab(
    public val tabIndex: Int,
    public val tabName: String,
) : EventsAction
