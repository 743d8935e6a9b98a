/*
 * Binds AppSettingsViewModel to the settings UI. It collects the state, takes the nav controller
 * from the composition and analytics from Koin, then passes callbacks to UI. Theme picks go
 * through onSetTheme for reporting; other events go straight to setEvent.
 */
package com.belrelia.sdk.account.ui.settings.app

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.belrelia.sdk.account.analytics.AccountAnalytics
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavController
import org.koin.compose.koinInject

object AppSettingsScreen : AxsScreen<AppSettingsViewModel> {

    @Composable
    override fun Show(model: AppSettingsViewModel) {
        val state = model.state.collectAsState()
        val navController = LocalNavController.current
        val analytics = koinInject<AccountAnalytics>()
        UI(
            state = state.value,
            onEvent = model::setEvent,
            onSetTheme = { newTheme ->
                // Report the change against the theme currently held in state
                analytics.appearanceChanged(state.value.appearance.value, newTheme)
                model.setEvent(AppSettingsContract.Event.SetAppearance(newTheme))
            },
            navigateBack = { navController.navigateUp() }
        )
    }
}
