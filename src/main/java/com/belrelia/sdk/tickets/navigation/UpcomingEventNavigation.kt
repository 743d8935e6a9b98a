/*
 * Builds a single-screen graph under "orders/upcoming" whose only screen is both the sole target
 * and the start destination. The screen takes no arguments, gets its view model from Koin without
 * parameters, and uses fixed system UI colours.
 */
package com.belrelia.sdk.tickets.navigation

import androidx.compose.material3.ColorScheme as F_2
import android.os.Bundle
import androidx.compose.runtime.Composable
import com.belrelia.sdk.tickets.ui.upcoming.UpcomingEventScreen
import com.belrelia.sdk.tickets.ui.upcoming.UpcomingEventViewModel
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationScreen
import com.belrelia.sdk.ui.navigation.SystemUiState
import com.belrelia.sdk.ui.theme.AxsColors
import org.koin.androidx.compose.koinViewModel

internal class UpcomingEventNavigation(
    parentRoute: String? = null,
) : AxsNavigationGraph(parentRoute) {
    override val root: String = "orders/upcoming"

    val upcomingEvent = object : AxsNavigationScreen() {
        // Passing an empty suffix means the screen adds nothing beyond what the graph's route
        // builds from its root.
        override val route = this@UpcomingEventNavigation.route("")

        @Composable
        override fun Show(bundle: Bundle?) {
            val viewModel: UpcomingEventViewModel = koinViewModel()
            UpcomingEventScreen.Show(viewModel)
        }

        // The arguments are positional, so their order must match SystemUiState's constructor. The
        // colours are fixed AxsColors values, a 40% alpha blue700 and a solid blue800, and the
        // passed theme colours are not used.
        override fun getSystemUiState(colors: F_2): SystemUiState = SystemUiState(
            false,
            false,
            true,
            AxsColors.blue700.copy(alpha = 0.4f),
            AxsColors.blue800
        )
    }

    override val targets
        get() = listOf(
            upcomingEvent,
        )

    override val startDestination
        get() = upcomingEvent
}
