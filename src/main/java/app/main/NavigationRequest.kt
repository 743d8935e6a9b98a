package app.main

/** Asks the main view model to open the ad feature's destination for this position. */
data class NavigationRequest(val position: Int)
