package app.navigation

import navhost.NavState

/**
 * What the bottom tab bar shows: the menu's tabs, the selected one, and the destination on screen
 * (a full-screen destination hides the bar and the system bars).
 */
data class NavigationState(
    val tabs: List<BottomMenuItem>,
    val selectedTabId: Int?,
    val destination: NavState?,
)
