/*
 * Binds AccountSettingsViewModel to Compose. It collects the state, turns effects into a message
 * line or navigation, and hands state, events and navigation callbacks to ToolbarContent. The
 * country picker and phone change alert flags are remembered here and passed both to
 * ToolbarContent, which can open them, and to the dialogs drawn after the layout, which close
 * them. Every navigation is a Nav from the Koin-injected AccountSettingsDirections, run against
 * the current nav controller.
 */
package com.belrelia.sdk.account.ui.settings.account

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavController
import com.belrelia.sdk.ui.navigation.Nav
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout
import org.koin.compose.koinInject

/**
 * The account settings (ToolbarContent under the SDK's top bar): the profile as edited with its save
 * button, the further pages, the country code picker and the phone change alert.
 */
internal object AccountSettingsScreen : AxsScreen<AccountSettingsViewModel> {

    @Composable
    override fun Show(model: AccountSettingsViewModel) {
        val state by model.state.collectAsState()
        val controller = LocalNavController.current
        val directions = koinInject<AccountSettingsDirections>()
        val focusRequester = remember { FocusRequester() }
        val countriesDialogVisible = remember { mutableStateOf(false) }
        val phoneChangeDialogVisible = remember { mutableStateOf(false) }
        var message by remember { mutableStateOf<String?>(null) }
        // A null Nav is skipped by the safe call, so nothing happens.
        val go: (Nav) -> Unit = { nav -> nav?.invoke(controller) }

        // Keyed on the model, so collection restarts only when the model instance changes. A
        // ProfileSaved or Error effect overwrites the previous message, which stays shown until
        // the next one; an error without a message text shows "Saving failed".
        LaunchedEffect(model) {
            model.effect.collect { effect ->
                when (effect) {
                    AccountSettingsContract.Effect.ProfileSaved -> message = "Saved"
                    is AccountSettingsContract.Effect.Error -> message = effect.e.message ?: "Saving failed"
                    is AccountSettingsContract.Effect.ChangePhoneNumber -> go(directions.changePhoneNumber(effect.phoneNumber))
                }
            }
        }
        // Rebuilt whenever state changes, so password() always reads the current hasPassword. True
        // opens the change password screen and false opens create password.
        val navigate = remember(state, directions) {
            object : NavigateAction {
                override fun payments(url: String) = go(directions.payments(url))
                override fun socialAccounts() = go(directions.socialAccounts())
                override fun bankAccounts() = go(directions.bankAccounts())
                override fun password() = go(if (state.hasPassword) directions.changePassword() else directions.createPassword())
            }
        }

        ToolbarScreenLayout(
            title = "Account settings",
            showBack = true,
            onCloseClick = { controller.navigateUp(allowActivityFinish = true) },
            modifier = Modifier.testTag(AccountSettingsTags.HEADER),
        ) {
            message?.let { Text(it, Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) }
            ToolbarContent(
                state = state,
                focusRequester = focusRequester,
                sendEvent = model::setEvent,
                navigate = navigate,
                deleteAccount = { state.deleteAccountUrl?.let { go(directions.deleteAccount(it)) } },
                countriesDialogVisible = countriesDialogVisible,
                phoneChangeDialogVisible = phoneChangeDialogVisible,
                toolbarScope = this,
            )
        }
        // The picker is composed only while its flag is true. The phone alert instead stays inside
        // AnimatedVisibility so it can animate in and out.
        if (countriesDialogVisible.value) {
            AccountCountriesDialog(state, model::setEvent, countriesDialogVisible)
        }
        AnimatedVisibility(visible = phoneChangeDialogVisible.value) {
            with(PhoneChangeAlertContent(model::setEvent, phoneChangeDialogVisible)) { Content() }
        }
    }
}
