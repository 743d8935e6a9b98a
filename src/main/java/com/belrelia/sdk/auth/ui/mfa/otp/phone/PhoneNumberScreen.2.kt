/*
 * Compose screen for the phone-number step of OTP verification, where the user picks voice call or
 * text message, enters or confirms a number and asks for a code. UI lays out a title, Description,
 * PhoneNumberInput and SendCodeButton inside a toolbar scaffold and forwards each user action as a
 * PhoneNumberContract.Event through onEvent. Beyond that it keeps only one piece of local state,
 * whether the country picker is open. Number input and code-sending status come in as StateFlows
 * that are collected inside the child composables, so only those children recompose when the flows
 * emit. The previews render UI with fixed states for each mode and each sending outcome.
 */
package com.belrelia.sdk.auth.ui.mfa.otp.phone

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.auth.R
import com.belrelia.sdk.auth.models.AXSAccountPhoneNumber
import com.belrelia.sdk.auth.models.AXSOtpMode
import com.belrelia.sdk.auth.ui.mfa.otp.OtpBaseContract.CodeSendingState
import com.belrelia.sdk.models.Country
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout
import com.belrelia.sdk.ui.theme.AxsTheme
import com.belrelia.sdk.ui.widgets.AxsLoadingButton
import com.belrelia.sdk.ui.widgets.TextPart
import com.belrelia.sdk.ui.widgets.UrlText
import com.belrelia.sdk.ui.widgets.country.AxsCountryPickerDialog
import com.belrelia.sdk.ui.widgets.country.AxsPhoneNumberInput
import com.belrelia.sdk.ui.widgets.custom.AxsBannerState
import com.belrelia.sdk.ui.widgets.custom.rememberBannerState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.time.Duration.Companion.minutes

/**
 * Builds the explanatory paragraph from mode and editability, followed by a tappable link that
 * asks the caller to switch between call and SMS.
 */
@Composable
internal fun Description(state: PhoneNumberContract.State, switchMode: () -> Unit) {
    // Branch order matters: within each mode the editable case must come first, because the second
    // branch for the same mode matches regardless of editability. For example, VoiceCall with
    // phoneEditingEnabled false skips the first branch and uses the non-editable call text filled
    // with the saved number, or with an empty string if savedNumber is null. A mode other than the
    // two handled ones yields an empty description.
    val description = when {

        state.selectedMode == AXSOtpMode.VoiceCall && state.phoneEditingEnabled -> {
            stringResource(R.string.axs_otp_phone_number_description_call_editable)
        }

        state.selectedMode == AXSOtpMode.VoiceCall -> {
            stringResource(
                R.string.axs_otp_phone_number_description_call_non_editable,
                state.savedNumber?.number.orEmpty()
            )
        }

        state.selectedMode == AXSOtpMode.TextMessage && state.phoneEditingEnabled -> {
            stringResource(R.string.axs_otp_phone_number_description_sms_editable)
        }

        state.selectedMode == AXSOtpMode.TextMessage -> {
            stringResource(
                R.string.axs_otp_phone_number_description_sms_non_editable,
                state.savedNumber?.number.orEmpty()
            )
        }

        else -> ""
    }

    // The description and the link are passed as separate parts, so only the link part reacts to
    // taps, and a tap just calls switchMode; the mode change itself happens wherever the caller
    // handles the event.
    UrlText(
        modifier = Modifier.padding(top = 24.dp),
        textAlign = TextAlign.Center,
        text = {
            listOf(
                TextPart.Plain(description),
                TextPart.Link(
                    stringResource(
                        when (state.selectedMode) {
                            // The link offers the other mode: VoiceCall shows switch-to-SMS, and
                            // any other mode, TextMessage included, shows switch-to-call.
                            AXSOtpMode.VoiceCall -> {
                                R.string.axs_otp_phone_number_switch_to_sms
                            }
                            else -> {
                                R.string.axs_otp_phone_number_switch_to_call
                            }
                        }
                    ),
                    action = { switchMode() }
                )
            )
        }
    )
}

/**
 * Phone field bound to the input StateFlow; every edit is sent upward as SetPhoneNumber rather
 * than stored here. Note that onDone is wired to the country click, not to the keyboard Done
 * action.
 */
@Composable
internal fun PhoneNumberInput(
    phoneNumberState: StateFlow<PhoneNumberContract.InputState>,
    enabled: Boolean,
    onEvent: (PhoneNumberContract.Event) -> Unit,
    onDone: () -> Unit = {},
) {
    val focusManager = LocalFocusManager.current
    // Remembered so the same requester survives recompositions; it must be attached to the field
    // through the modifier before requestFocus is called.
    val phoneTextFieldFocus = remember { FocusRequester() }
    // Collecting here keeps recomposition on each keystroke or country change local to this
    // composable.
    val phoneNumberInputState by phoneNumberState.collectAsState()
    AxsPhoneNumberInput(
        modifier = Modifier
            .focusRequester(phoneTextFieldFocus)
            .testTag("PhoneNumberInput"),
        country = phoneNumberInputState.country,
        phoneNumber = phoneNumberInputState.phoneNumber,
        enabled = enabled,
        onCountryClick = onDone,
        onPhoneNumberChanged = {
            onEvent(PhoneNumberContract.Event.SetPhoneNumber(it))
        },
        keyboardActions = KeyboardActions(
            onDone = {
                focusManager.clearFocus()
            }
        )
    )
    // Keyed on Unit, so it runs once when the field enters composition, after the focusRequester
    // modifier is attached, and moves focus into the number field.
    LaunchedEffect(Unit) {
        phoneTextFieldFocus.requestFocus()
    }
}

/**
 * Each preview shares the same US input state and differs only in mode, saved number and, in later
 * variants, codeSendingState; codeSendingState is left at its default here.
 */
@Preview
@Composable
private fun PreviewCall() {
    AxsTheme {
        UI(
            state = PhoneNumberContract.State(
                selectedMode = AXSOtpMode.VoiceCall,
                savedNumber = AXSAccountPhoneNumber("1", "555 555 555 1", "1", false),
                inputState = MutableStateFlow(
                    PhoneNumberContract.InputState(
                        phoneNumber = "555 555 555",
                        country = Country(
                            code = "US",
                            name = "United States",
                            callingCode = "1",
                            mask = "",
                            maxLength = 10,
                            minLength = 10
                        ),
                        numberValid = true,
                    )
                ),
            ),
            onEvent = {}
        )
    }
}

@Preview
@Composable
private fun PreviewSms() {
    AxsTheme {
        UI(
            state = PhoneNumberContract.State(
                selectedMode = AXSOtpMode.TextMessage,
                savedNumber = AXSAccountPhoneNumber("1", "555 555 555 2", "1", false),
                inputState = MutableStateFlow(
                    PhoneNumberContract.InputState(
                        phoneNumber = "555 555 555",
                        country = Country(
                            code = "US",
                            name = "United States",
                            callingCode = "1",
                            mask = "",
                            maxLength = 10,
                            minLength = 10
                        ),
                        numberValid = true,
                    )
                ),
            ),
            onEvent = {}
        )
    }
}

/**
 * Error state is not one of the handled label branches, so the button shows an empty label and
 * stays disabled because the state is not Available.
 */
@Preview
@Composable
private fun PreviewSendingError() {
    AxsTheme {
        UI(
            state = PhoneNumberContract.State(
                selectedMode = AXSOtpMode.TextMessage,
                savedNumber = AXSAccountPhoneNumber("1", "555 555 555 3", "1", false),
                inputState = MutableStateFlow(
                    PhoneNumberContract.InputState(
                        phoneNumber = "555 555 555",
                        country = Country(
                            code = "US",
                            name = "United States",
                            callingCode = "1",
                            mask = "",
                            maxLength = 10,
                            minLength = 10
                        ),
                        numberValid = true,
                    )
                ),
                codeSendingState = MutableStateFlow(CodeSendingState.Error("Failed to send"))
            ),
            onEvent = {}
        )
    }
}

/**
 * With TemporaryBlocked of one minute, inWholeSeconds is 60, so the label shows 61.
 */
@Preview
@Composable
private fun PreviewButtonBlockedCall() {
    AxsTheme {
        UI(
            state = PhoneNumberContract.State(
                selectedMode = AXSOtpMode.VoiceCall,
                savedNumber = AXSAccountPhoneNumber("1", "555 555 555 4", "1", false),
                inputState = MutableStateFlow(
                    PhoneNumberContract.InputState(
                        phoneNumber = "555 555 555",
                        country = Country(
                            code = "US",
                            name = "United States",
                            callingCode = "1",
                            mask = "",
                            maxLength = 10,
                            minLength = 10
                        ),
                        numberValid = true,
                    )
                ),
                codeSendingState = MutableStateFlow(CodeSendingState.TemporaryBlocked(1.minutes))
            ),
            onEvent = {}
        )
    }
}

@Preview
@Composable
private fun PreviewButtonBlockedSms() {
    AxsTheme {
        UI(
            state = PhoneNumberContract.State(
                selectedMode = AXSOtpMode.TextMessage,
                savedNumber = AXSAccountPhoneNumber("1", "555 555 555 5", "1", false),
                inputState = MutableStateFlow(
                    PhoneNumberContract.InputState(
                        phoneNumber = "555 555 555",
                        country = Country(
                            code = "US",
                            name = "United States",
                            callingCode = "1",
                            mask = "",
                            maxLength = 10,
                            minLength = 10
                        ),
                        numberValid = true,
                    )
                ),
                codeSendingState = MutableStateFlow(CodeSendingState.TemporaryBlocked(1.minutes))
            ),
            onEvent = {}
        )
    }
}

/**
 * With MaxAttemptsReached of one minute, inWholeMinutes is 1, so the label shows 2.
 */
@Preview
@Composable
private fun PreviewButtonMaxAttemptsCall() {
    AxsTheme {
        UI(
            state = PhoneNumberContract.State(
                selectedMode = AXSOtpMode.VoiceCall,
                savedNumber = AXSAccountPhoneNumber("1", "555 555 555 6", "1", false),
                inputState = MutableStateFlow(
                    PhoneNumberContract.InputState(
                        phoneNumber = "555 555 555",
                        country = Country(
                            code = "US",
                            name = "United States",
                            callingCode = "1",
                            mask = "",
                            maxLength = 10,
                            minLength = 10
                        ),
                        numberValid = true,
                    )
                ),
                codeSendingState = MutableStateFlow(CodeSendingState.MaxAttemptsReached(1.minutes))
            ),
            onEvent = {}
        )
    }
}

@Preview
@Composable
private fun PreviewButtonMaxAttemptsSms() {
    AxsTheme {
        UI(
            state = PhoneNumberContract.State(
                selectedMode = AXSOtpMode.TextMessage,
                savedNumber = AXSAccountPhoneNumber("1", "555 555 555 7", "1", false),
                inputState = MutableStateFlow(
                    PhoneNumberContract.InputState(
                        phoneNumber = "555 555 555",
                        country = Country(
                            code = "US",
                            name = "United States",
                            callingCode = "1",
                            mask = "",
                            maxLength = 10,
                            minLength = 10
                        ),
                        numberValid = true,
                    )
                ),
                codeSendingState = MutableStateFlow(CodeSendingState.MaxAttemptsReached(1.minutes))
            ),
            onEvent = {}
        )
    }
}

/**
 * Chooses the button label from the collected sending state and the mode, and enables the button
 * only when sending is possible.
 */
@Composable
internal fun SendCodeButton(
    codeSendingState: StateFlow<CodeSendingState?>,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    mode : AXSOtpMode ,
    onClick: () -> Unit = {},
) {
    val sendingState by codeSendingState.collectAsState()

    // States without a branch, such as null, Loading or Error, fall through to the empty label.
    val text = when (val state = sendingState) {
        CodeSendingState.Available -> {
            if(mode == AXSOtpMode.VoiceCall)
                stringResource(R.string.axs_otp_phone_number_call_btn)
            else
                stringResource(R.string.axs_otp_phone_number_sms_btn)
        }
        is CodeSendingState.TemporaryBlocked -> {
            // Remaining time is rounded up so the label never shows zero
            val seconds = state.timeLeft.inWholeSeconds
            // Adding one to the truncated seconds gives, for example, 29.4 s to 29 to 30 and 0.5 s
            // to 0 to 1; an exact 30.0 s shows 31.
            val value = seconds + 1
            if(mode == AXSOtpMode.VoiceCall)
                stringResource(
                    R.string.axs_otp_phone_number_call_btn_temp_blocked_timed,
                    value
                )
            else
                stringResource(
                    R.string.axs_otp_phone_number_sms_btn_temp_blocked_timed,
                    value
                )
        }

        is CodeSendingState.MaxAttemptsReached -> {
            // Same scheme in minutes: 4 min 50 s truncates to 4 and shows 5, and anything under a
            // minute shows 1.
            val minutes = state.timeLeft.inWholeMinutes
            val value = minutes + 1
            if(mode == AXSOtpMode.VoiceCall)
                stringResource(
                    R.string.axs_otp_phone_number_call_btn_max_attempts_timed,
                    value
                )
            else
	            stringResource(
                    R.string.axs_otp_phone_number_sms_btn_max_attempts_timed,
                    value
                )
        }

        else -> { "" }
    }

    // Both conditions are required: the caller's flag, which UI passes as dataReady, and the
    // Available state. While Loading, the button shows its spinner but cannot be pressed again.
    val buttonEnabled = sendingState == CodeSendingState.Available && enabled

    AxsLoadingButton(
        modifier = modifier,
        text = text,
        loading = sendingState == CodeSendingState.Loading,
        enabled = buttonEnabled,
        onClick = onClick
    )
}

/**
 * Root of the screen. bannerState defaults to a remembered instance, so callers can pass their own
 * to show banners from outside.
 */
@Composable
internal fun UI(
    state: PhoneNumberContract.State,
    bannerState: AxsBannerState = rememberBannerState(),
    onEvent: (PhoneNumberContract.Event) -> Unit = {}
) {
    // Kept local because opening the picker is purely a view concern; the chosen country is still
    // reported through onEvent.
    var countryDialogVisible by remember { mutableStateOf(false) }
    // May be null when no keyboard controller is available, which is why every use below is
    // null-safe.
    val keyboardController = LocalSoftwareKeyboardController.current

    // Closing the toolbar sends Cancel; what cancelling does is left to whoever handles the event.
    ToolbarScreenLayout(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 32.dp),
        showBack = true,
        bannerState = bannerState,
        horizontalAlignment = Alignment.CenterHorizontally,
        onCloseClick = {
            onEvent(PhoneNumberContract.Event.Cancel)
        }
    ) {
        // TITLE
        Text(
            stringResource(R.string.axs_otp_phone_number_title),
            style = MaterialTheme.typography.displaySmall
        )

        // DESCRIPTION
        Description(
            state = state,
            switchMode = {
                onEvent(PhoneNumberContract.Event.SwitchMode)
            }
        )

        // Sets the gap between the description and the number input.
        Spacer(modifier = Modifier.height(24.dp))

        // PHONE NUMBER
        PhoneNumberInput(
            phoneNumberState = state.inputState,
            enabled = state.phoneEditingEnabled,
            onEvent = onEvent
        ) {
            // This trailing lambda is PhoneNumberInput's onDone, which is fired by the country
            // click. It opens the picker and hides the keyboard so the keyboard does not cover the
            // dialog.
            countryDialogVisible = true
            keyboardController?.hide()
        }

        // SEND CODE
        SendCodeButton(
            codeSendingState = state.codeSendingState,
            modifier = Modifier
                .padding(top = 24.dp)
                .testTag("SendCode"),
            enabled = state.dataReady,
            mode = state.selectedMode,
            onClick = {
                onEvent(PhoneNumberContract.Event.SendCode)
            },
        )
    }

    // COUNTRY PICKER
    if (countryDialogVisible) {
        // Drawn outside the toolbar layout so it can fill the whole screen while systemBarsPadding
        // keeps it clear of the system bars. Both selecting and cancelling close the dialog and
        // bring the keyboard back for further typing. On selection the dialog is closed before
        // SetCountry is sent.
        AxsCountryPickerDialog(
            modifier = Modifier.fillMaxSize().systemBarsPadding(),
            featuredCountries = state.featuredCountries,
            onCountrySelected = {
                countryDialogVisible = false
                onEvent(PhoneNumberContract.Event.SetCountry(it))
                keyboardController?.show()
            },
            onCancel = {
                countryDialogVisible = false
                keyboardController?.show()
            }
        )
    }
}
