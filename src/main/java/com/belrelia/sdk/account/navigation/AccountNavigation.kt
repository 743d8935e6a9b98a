/*
 * Defines the account section's navigation as a graph rooted at "account" that nests the quick
 * access and settings graphs, lists five screens and starts at the landing screen. Each screen
 * builds its route with the graph's route function. When composed, each screen resolves its view
 * model from Koin and hands it to the matching screen's Show. Only the landing and location
 * screens override the system bar state.
 */
package com.belrelia.sdk.account.navigation

import androidx.compose.material3.ColorScheme as F_2
import android.os.Bundle
import androidx.compose.runtime.Composable
import com.belrelia.sdk.account.ui.about.AboutScreen
import com.belrelia.sdk.account.ui.about.AboutViewModel
import com.belrelia.sdk.account.ui.landing.AccountScreen
import com.belrelia.sdk.account.ui.landing.AccountViewModel
import com.belrelia.sdk.account.ui.settings.app.AppSettingsScreen
import com.belrelia.sdk.account.ui.settings.app.AppSettingsViewModel
import com.belrelia.sdk.account.ui.settings.location.HomeLocationViewModel
import com.belrelia.sdk.account.ui.settings.location.LocationSettingsScreen
import com.belrelia.sdk.account.ui.settings.notifications.NotificationSettingsScreen
import com.belrelia.sdk.account.ui.settings.notifications.NotificationSettingsViewModel
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationScreen
import com.belrelia.sdk.ui.navigation.SystemUiState
import org.koin.androidx.compose.koinViewModel

public class AccountNavigation(
    parentRoute: String? = null,
) : AxsNavigationGraph(parentRoute) {

    override val root: String = "account"

    /**
     * Created through nestedGraph with a constructor reference, and must be initialised before
     * nestedGraphs below reads it.
     */
    public val quickAccess: QuickAccessNavigation = nestedGraph(::QuickAccessNavigation)

    public val settings: AccountSettingsNavigation = nestedGraph(::AccountSettingsNavigation)

    public val account: AxsNavigationScreen = object : AxsNavigationScreen() {
        // The qualified this makes the route come from the enclosing graph, not from the screen
        // object.
        override val route: String = this@AccountNavigation.route("root")

        // The landing screen hides both the app bar and the bottom bar; the colors argument is
        // unused.
        override fun getSystemUiState(colors: F_2): SystemUiState = SystemUiState(
            isAppBarVisible = false,
            isBottomBarVisible = false,
        )

        @Composable
        override fun Show(args: Bundle?) {
            AccountScreen.Show(koinViewModel<AccountViewModel>())
        }
    }

    /**
     * Uses the base class's system UI state, as notificationSettings and about do.
     */
    public val appSettings: AxsNavigationScreen = object : AxsNavigationScreen() {
        override val route: String = this@AccountNavigation.route("appSettings")

        @Composable
        override fun Show(args: Bundle?) {
            AppSettingsScreen.Show(koinViewModel<AppSettingsViewModel>())
        }
    }

    public val locationSettings: AxsNavigationScreen = object : AxsNavigationScreen() {
        override val route: String = this@AccountNavigation.route("location")

        // Keeps the app bar but hides the bottom bar, unlike the landing screen.
        override fun getSystemUiState(colors: F_2): SystemUiState = SystemUiState(
            isAppBarVisible = true,
            isBottomBarVisible = false,
        )

        @Composable
        override fun Show(args: Bundle?) {
            LocationSettingsScreen.Show(koinViewModel<HomeLocationViewModel>())
        }
    }

    public val notificationSettings: AxsNavigationScreen = object : AxsNavigationScreen() {
        override val route: String = this@AccountNavigation.route("notificationSettings")

        @Composable
        override fun Show(args: Bundle?) {
            NotificationSettingsScreen.Show(koinViewModel<NotificationSettingsViewModel>())
        }
    }

    public val about: AxsNavigationScreen = object : AxsNavigationScreen() {
        override val route: String = this@AccountNavigation.route("about")

        @Composable
        override fun Show(args: Bundle?) {
            AboutScreen.Show(koinViewModel<AboutViewModel>())
        }
    }

    /**
     * Property initialisers run in declaration order, so these lists must stay below the graphs
     * and screens they hold, or they would capture nulls.
     */
    override val nestedGraphs: List<AxsNavigationGraph> = listOf(
        quickAccess,
        settings,
    )

    override val targets: List<AxsNavigationScreen> = listOf(
        account,
        locationSettings,
        appSettings,
        notificationSettings,
        about,
    )

    /**
     * The landing screen opens first; like the lists above, this relies on account already being
     * initialised.
     */
    override val startDestination: AxsNavigationScreen = account
}
