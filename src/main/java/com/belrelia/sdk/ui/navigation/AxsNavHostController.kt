package com.belrelia.sdk.ui.navigation

import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import com.belrelia.sdk.ui.AxsSdkUIPlugin

/**
 * Navigation of the SDK's screens over the host's [parentController]: goes to screens by their
 * navigation targets, with typed arguments, and leaves the hosting activity through [onFinish]
 * when going back from its first screen is allowed.
 */
class AxsNavHostController(
    val parentController: NavHostController,
    private val onFinish: () -> Unit,
) {

    /** Opens a screen or graph that takes no arguments. */
    fun navigate(route: AxsNavigationTarget, navOptions: NavOptions? = null) {
        val destination = when (route) {
            is AxsNavigationGraph -> route.startDestination.route
            else -> route.route
        }
        parentController.navigate(destination, navOptions)
    }

    /** Opens a screen with its arguments. */
    fun <T> navigate(route: AxsNavigationParameterizedScreen<T>, args: T, navOptions: NavOptions? = null) {
        parentController.navigate(route.getRouteForNavigation(args), navOptions)
    }

    /** Opens the entry screen of a plugin. */
    fun navigate(plugin: AxsSdkUIPlugin, navOptions: NavOptions? = null) {
        navigate(plugin.entryPoint, navOptions)
    }

    /** Opens a raw route. */
    fun navigate(route: String, navOptions: NavOptions? = null) {
        parentController.navigate(route, navOptions)
    }

    /**
     * Goes back one screen. On the first screen nothing happens unless [allowActivityFinish] is
     * set, which closes the host. With [safeNavigation], going back is skipped while a
     * navigation is still settling (the current entry not yet resumed).
     */
    fun navigateUp(allowActivityFinish: Boolean = false, safeNavigation: Boolean = true): Boolean {
        val current = parentController.currentBackStackEntry
        if (safeNavigation && current != null &&
            !current.lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)
        ) {
            return false
        }
        val wentBack = parentController.previousBackStackEntry != null && parentController.navigateUp()
        if (!wentBack && allowActivityFinish) onFinish()
        return wentBack
    }

    /** Removes the current screen. */
    fun popBackStack(): Boolean = parentController.popBackStack()

    /** Removes screens down to [route] (and that one too when [inclusive]). */
    fun popBackStack(route: String, inclusive: Boolean): Boolean = parentController.popBackStack(route, inclusive)
}
