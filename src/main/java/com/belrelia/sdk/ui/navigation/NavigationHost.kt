/*
 * Builds a Compose navigation host from an AxsNavigationGraph by registering every screen in
 * graph.screens as a destination with fade transitions, optional deep links and typed arguments.
 * The controller and navigator reach composables through composition locals, so an
 * AxsNavHostController must be provided before AxsNavigation is composed. Each destination pushes
 * its system UI state, logs a screen view, then renders the screen.
 */
package com.belrelia.sdk.ui.navigation

import android.app.Activity
import android.content.Context
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.belrelia.sdk.analytics.AnalyticsTracker
import com.belrelia.sdk.ui.base.AxsAppDefaults
import com.belrelia.sdk.ui.providers.LocalSystemUI
import org.koin.compose.koinInject

/**
 * Has no default value: reading it without a provider throws at composition time.
 */
val LocalNavController = compositionLocalOf<AxsNavHostController> {
    error("No NavHostController provided")
}
val LocalNavigator = compositionLocalOf<Navigator> { error("No Navigator provided") }

/**
 * Unlike the two locals above, this one falls back to a fresh SystemUiState when nothing is
 * provided.
 */
val LocalSystemUiState = compositionLocalOf { SystemUiState() }

@Composable
fun AxsNavigation(
    graph: AxsNavigationGraph,
    startDestination: String = graph.startDestination.route,
    deepLinks: List<AxsDeepLink> = emptyList()
) {
    // NavHost drives the parentController of the provided AxsNavHostController.
    val navController = LocalNavController.current.parentController

    NavHost(
        navController = navController,
        startDestination = startDestination,
    ) {
        graph.screens.forEach { target ->
            val screenDeepLink = deepLinks.firstOrNull { it.target == target }?.deeplinks

            composable(
                route = target.route,
                deepLinks = screenDeepLink.orEmpty(),
                arguments = (target as? AxsNavigationParameterizedScreen<*>)?.arguments.orEmpty(),
                enterTransition = { fadeIn() },
                exitTransition = { fadeOut() },
                popEnterTransition = { fadeIn() },
                popExitTransition = { fadeOut() },
            ) { navBackStackEntry ->
                val systemUiState = target.getSystemUiState(
                    MaterialTheme.colorScheme
                )
                val systemUi = LocalSystemUI.current
                val colors = MaterialTheme.colorScheme
                val analytics = koinInject<AnalyticsTracker>()

                // The Unit key runs this once each time the destination enters composition, not on
                // every recomposition.
                LaunchedEffect(Unit) {
                    // A null screen state falls back to the app defaults built from the current
                    // color scheme.
                    systemUi.setState { systemUiState ?: AxsAppDefaults.systemUiState(colors) }
                }

                LaunchedEffect(Unit) {
                    // The route string is logged, not the argument values.
                    analytics.trackScreenView(target.route)
                }
                target.Show(navBackStackEntry.arguments)
            }
        }
    }
}

/**
 * remember has no keys, so a later parent or context is ignored after the first composition.
 */
@Composable
fun rememberAxsNavHostController(
    parent: NavHostController,
    context: Context
): AxsNavHostController = remember {
    // Finishes the hosting activity, if the context is one.
    AxsNavHostController(parent) { (context as? Activity)?.finish() }
}
