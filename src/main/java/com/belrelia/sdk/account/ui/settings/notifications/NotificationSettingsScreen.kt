/*
 * Renders the notification settings screen from a NotificationSettingsViewModel, turning its
 * collected state into the UI and its one-off effects into navigation or a permissions dialog. The
 * UI's save action logs the active notification types to analytics and then sends a Save event.
 * When the model emits ShowPermissionsPrompt, the dialog lets the user force the save with
 * SaveForced or leave for the app's system settings. Both dialog choices hide the dialog first.
 */
package com.belrelia.sdk.account.ui.settings.notifications

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import com.belrelia.sdk.account.analytics.AccountAnalytics
import com.belrelia.sdk.auth.ui.notifications.AxsNotificationPermissionsDialog
import com.belrelia.sdk.ui.navigation.AxsNavHostController
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavController
import com.belrelia.sdk.ui.utils.launchAppSettings
import org.koin.compose.koinInject

internal object NotificationSettingsScreen : AxsScreen<NotificationSettingsViewModel> {

    @Composable
    override fun Show(model: NotificationSettingsViewModel) {

        val navigator: AxsNavHostController = LocalNavController.current
        val context: Context = LocalContext.current
        val uiState = model.state.collectAsState()
        // Set only by the ShowPermissionsPrompt effect and cleared only by the two dialog actions;
        // plain remember keeps it across recompositions but not across configuration changes.
        val permissionsPromptVisible = remember { mutableStateOf(false) }
        val analytics: AccountAnalytics = koinInject()

        // The Unit key starts this collector once for as long as the screen stays composed, so
        // each effect is handled by a single collector.
        LaunchedEffect(Unit) {
            model.effect.collect {
                when (it) {
                    NotificationSettingsContract.Effect.ShowPermissionsPrompt -> permissionsPromptVisible.value = true
                    NotificationSettingsContract.Effect.GoBack -> navigator.navigateUp()
                }
            }
        }

        if (permissionsPromptVisible.value) {
            AxsNotificationPermissionsDialog(
                onAuthorizeAnyway = {
                    forceSaveNotificationSettings(
                        model = model,
                        permissionsPromptVisible = permissionsPromptVisible
                    )
                },
                onGoToSettings = {
                    dismissPromptAndOpenSettings(
                        context = context,
                        permissionsPromptVisible = permissionsPromptVisible
                    )
                }
            )
        }

        UI(
            uiState = uiState.value,
            setEvent = model::setEvent,
            goBack = navigator::navigateUp,
            save = { saveNotificationSettings(analytics, model, uiState) }
        )
    }

    private fun dismissPromptAndOpenSettings(
        context: Context,
        permissionsPromptVisible: MutableState<Boolean>
    ) {
        // The dialog is hidden before leaving, so it is not still shown when the user returns from
        // settings.
        permissionsPromptVisible.value = false
        context.launchAppSettings()
    }

    internal fun saveNotificationSettings(
        analytics: AccountAnalytics,
        model: NotificationSettingsViewModel,
        uiState: State<NotificationSettingsContract.State>
    ) {
        // Reads the State when save runs, so it sees the latest collected items; for example, item
        // A active and item B inactive gives a list holding only A's type.
        val enabledTypes = uiState.value.items
            .filter { it.isActive }
            .map { it.type }

        analytics.notificationsSettingsSaved(enabledTypes)
        model.setEvent(NotificationSettingsContract.Event.Save)
    }

    private fun forceSaveNotificationSettings(
        model: NotificationSettingsViewModel,
        permissionsPromptVisible: MutableState<Boolean>
    ) {
        // Hiding first closes the dialog no matter what the model does with SaveForced.
        permissionsPromptVisible.value = false
        model.setEvent(NotificationSettingsContract.Event.SaveForced)
    }
}
