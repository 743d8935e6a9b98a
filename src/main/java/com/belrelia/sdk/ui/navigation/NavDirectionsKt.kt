package com.belrelia.sdk.ui.navigation

/**
 * A navigation action run against the nav controller, or null when there is nothing to do
 */
typealias Nav = ((AxsNavHostController) -> Unit)?
