/*
 * Builds the scrolling body of the account settings screen and the save bar below it. Profile
 * data, validation errors and loading and phone-enabled flags are collected from the state and
 * passed to AccountData, whose edits turn into events through sendEvent. The code and change
 * buttons only set the caller's dialog flags. When profileChanged becomes true, the body scrolls
 * down and a save bar slides in; its button sends Event.Save and stays above the keyboard.
 */
package com.belrelia.sdk.account.ui.settings.account

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.account.R
import com.belrelia.sdk.account.ui.settings.account.AccountSettingsContract.Event
import com.belrelia.sdk.account.ui.settings.account.AccountSettingsContract.ProfileInfo
import com.belrelia.sdk.ui.widgets.AxsLoadingButton

@Composable
internal fun ToolbarContent(
    state: AccountSettingsContract.State,
    focusRequester: FocusRequester,
    sendEvent: (Event) -> Unit,
    navigate: NavigateAction,
    deleteAccount: DeleteAccountAction,
    countriesDialogVisible: MutableState<Boolean>,
    phoneChangeDialogVisible: MutableState<Boolean>,
    toolbarScope: ColumnScope
) {
    // apply on the passed ColumnScope makes weight available, so the scrolling column fills the
    // leftover height and the save bar keeps its own height beneath it.
    toolbarScope.apply {
        val scrollState = rememberScrollState()

        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(scrollState),
        ) {
            // Each collector shows its initial value (an empty ProfileInfo, no errors, false
            // flags) until the source emits.
            val profileInfo by state.profile.collectAsState(ProfileInfo())
            val validationErrors by state.validationErrors.collectAsState(emptyList())
            val isLoading by state.isLoading.collectAsState(false)
            val isPhoneNumberEnabled by state.phoneNumberEnabled.collectAsState(false)

            AccountData(
                profileInfo = profileInfo,
                isPhoneCountryCodeEnabled = isPhoneNumberEnabled,
                emailFieldFocusRequester = focusRequester,
                validationErrors = validationErrors,
                modifier = Modifier
                    .background(color = MaterialTheme.colors.surface)
                    .padding(bottom = 8.dp),
                isLoading = isLoading,
                onFirstNameChanged = { value -> sendEvent(Event.SetFirstName(value)) },
                onLastNameChanged = { value -> sendEvent(Event.SetLastName(value)) },
                onZipCodeChanged = { value ->
                    sendEvent(Event.SetZipCode(value))
                },
                onPhoneNumberChanged = { value ->
                    sendEvent(Event.SetPhoneNumber(value))
                },
                onCodeClicked = {
                    countriesDialogVisible.value = true
                },
                onChangeClicked = {
                    phoneChangeDialogVisible.value = true
                }
            )

            val additionalOptionsModifier = Modifier
                .padding(0.dp, 16.dp, 0.dp, 0.dp)

            // takeIf turns paymentsUrl into null whenever paymentsSupported is false.
            AdditionalOptions(
                modifier = additionalOptionsModifier,
                paymentsUrl = state.paymentsUrl.takeIf { state.paymentsSupported },
                bankAccountsSupported = state.bankAccountsSupported,
                socialAccountsSupported = state.socialAccountsSupported,
                navigate = navigate,
                onDeleteAccount = deleteAccount,
            )
        }
        val profileChanged by state.profileChanged.collectAsState(false)
        // isLoading is collected a second time here because the values collected above exist only
        // inside the column's content lambda.
        val isLoadingSingle by state.isLoading.collectAsState(false)

        // Scroll a bit further so the save bar appearing below does not hide the edited content
        LaunchedEffect(profileChanged) {
            if (profileChanged) {
                // The effect restarts whenever profileChanged changes, so the 240-pixel spring
                // scroll runs each time the flag turns true and does nothing when it turns false.
                scrollState.animateScrollBy(240f, spring())
            }
        }

        AnimatedVisibility(
            visible = profileChanged,
        ) {
            SaveButton(
                sendEvent = sendEvent,
                isLoading = isLoadingSingle,
            )
        }
    }
}

@Composable
private fun SaveButton(
    sendEvent: (Event) -> Unit,
    isLoading: Boolean
) {
    // Both insets are in pixels and are converted to dp only after clamping. With a 900px keyboard
    // inset and a 120px navigation bar the padding is 780px. With the keyboard closed the
    // difference is -120, which is clamped to 0.
    val density = LocalDensity.current
    // Keyboard height above the navigation bar, keeps the save bar above the keyboard
    val imeBottomPadding = with(density) {
        (WindowInsets.ime.getBottom(density) - WindowInsets.navigationBars.getBottom(density))
            .coerceAtLeast(0)
            .toDp()
    }

    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = imeBottomPadding)
    ) {
        // The loading flag goes straight to the button, and the "Save" tag lets UI tests find it.
        AxsLoadingButton(
            stringResource(id = R.string.axs_account_account_settings_save),
            Modifier
                .fillMaxWidth()
                .padding(16.dp, 8.dp)
                .testTag("Save"),
            isLoading
        ) {
            sendEvent(Event.Save)
        }
    }
}
