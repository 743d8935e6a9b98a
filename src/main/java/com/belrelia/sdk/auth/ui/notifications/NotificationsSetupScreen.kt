/*
 * Runs the notifications setup screen. It renders the view model's state, forwards UI events to
 * the model, and collects one-shot effects into local dialog flags or back navigation. Saving logs
 * the active communication types to analytics and then sends Save. A ShowPermissionsPrompt effect
 * opens a dialog: one path sends SaveForced, the other opens the app settings. A ShowFailurePrompt
 * effect shows an alert.
 */
package com.belrelia.sdk.auth.ui.notifications

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import com.belrelia.sdk.auth.R
import com.belrelia.sdk.auth.analytics.AuthAnalytics
import com.belrelia.sdk.ui.navigation.LocalNavController
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.utils.launchAppSettings
import com.belrelia.sdk.ui.widgets.AxsAlertDialog
import org.koin.compose.koinInject

object NotificationsSetupScreen : AxsScreen<NotificationsSetupViewModel> {

    @Composable
    override fun Show(model: NotificationsSetupViewModel) {
        val navController = LocalNavController.current
        val context = LocalContext.current
        // Reading state.value during composition recomposes the screen on every state change.
        val state = model.state.collectAsState()
        // The dialog flags live in this composition, not in the view model state, and are reset
        // when the screen leaves composition.
        var permissionsPromptVisible by remember { mutableStateOf(false) }
        var failureAlertVisible by remember { mutableStateOf(false) }
        val analytics = koinInject<AuthAnalytics>()

        // The Unit key starts the collector once and cancels it when the screen leaves
        // composition; each effect only flips a flag or navigates, so the actual dialogs are drawn
        // by the checks below.
        LaunchedEffect(Unit){
            model.effect.collect { eff ->
                when (eff) {
                    NotificationsSetupContract.Effect.ShowPermissionsPrompt -> {
                        permissionsPromptVisible = true
                    }
                    NotificationsSetupContract.Effect.ShowFailurePrompt -> {
                        failureAlertVisible = true
                    }
                    NotificationsSetupContract.Effect.GoBack -> {
                        navController.navigateUp()
                    }
                }
            }
        }

        if (permissionsPromptVisible) {
            AxsNotificationPermissionsDialog(
                onAuthorizeAnyway = { onPermissionsDialogDismissed(model, permissionsPrompt = { permissionsPromptVisible = it }) },
                onGoToSettings = { onOpenSettingsClicked(context, permissionsPrompt = { permissionsPromptVisible = it }) })
        }

        if (failureAlertVisible){
            val title = R.string.axs_notification_preferences_alert_failure_title
            val text = R.string.axs_notification_preferences_alert_failure_message
            val confirmButton = R.string.axs_notification_preferences_alert_failure_btn_ok
            // Confirming leaves the screen rather than retrying; cancel clears the flag, so
            // the alert is hidden by this handler.
            AxsAlertDialog(
                title = title,
                text = text,
                confirmButtonText = confirmButton,
                confirmClicked = { navController.navigateUp() },
                cancelClicked = { failureAlertVisible = false }
            )
        }

        // state.value is read inside the click lambda, so the save logs the items as they are at
        // click time, not at composition.
        UI(state = state.value,
            event = { model.setEvent(it) },
            onSaveClicked = { onSaveClicked(analytics, model, state.value) })
    }

    private fun onOpenSettingsClicked(context: Context, permissionsPrompt: (Boolean) -> Unit) {
        // The prompt is hidden before leaving for settings, so it is gone on return; this path
        // sends no save event.
        permissionsPrompt(false)
        context.launchAppSettings()
    }

    // Dismissing the permissions prompt saves the selection anyway.
    private fun onPermissionsDialogDismissed(model: NotificationsSetupViewModel,
                                             permissionsPrompt: (Boolean) -> Unit) {
        permissionsPrompt(false)
        model.setEvent(NotificationsSetupContract.Event.SaveForced)
    }

    /**
     * Logs only the active items' types, then asks the model to save. For example, three items
     * with two active send a two-element list to analytics. With no active items, an empty list is
     * logged and Save is still sent.
     */
    internal fun onSaveClicked(analytics: AuthAnalytics,
                              model: NotificationsSetupViewModel,
                              state: NotificationsSetupContract.State) {
        val items = state.items.filter { it.isActive }
        val analyticsItems = items.map{ it.type}
        analytics.notificationsOptedIn(analyticsItems)
        model.setEvent(NotificationsSetupContract.Event.Save)
    }
}
