package com.belrelia.sdk.ui.navigation

import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink

/**
 * The deep links (URI patterns) that open [target] when the host hands an intent to the SDK's
 * navigation host.
 */
data class AxsDeepLink(
    val target: AxsNavigationTarget,
    val deeplinks: List<NavDeepLink>,
) {
    /** [target] opened by each of [uriPatterns]. */
    constructor(target: AxsNavigationTarget, vararg uriPatterns: String) :
        this(target, uriPatterns.map { pattern -> navDeepLink { uriPattern = pattern } })
}
