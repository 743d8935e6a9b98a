/*
 * Shows the new-password form in the sign-in flow and connects it to NewPasswordViewModel.
 * NewPasswordScreen.Show collects one-shot effects from the model and turns them into navigation,
 * an error banner or a hand-off to handleAuthRequirement. It passes the model's current State and
 * setEvent into UI. UI reads the flows inside that State (input, passed requirements, readiness,
 * saving) and reports every keystroke, confirm tap, back press and close back as Events. The
 * previews render UI with a default State, and some of them set inputState first.
 */
package com.belrelia.sdk.auth.legacy.ui.mfa.password

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import com.belrelia.sdk.auth.legacy.ui.handleAuthRequirement
import com.belrelia.sdk.ui.navigation.AxsNavigator
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavController
import com.belrelia.sdk.ui.widgets.custom.AxsBannerData
import com.belrelia.sdk.ui.widgets.custom.BannerColorType
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.auth.legacy.R
import com.belrelia.sdk.auth.ui.base.AxsPasswordRequirementsIndicator
import com.belrelia.sdk.auth.ui.base.PasswordRequirement
import com.belrelia.sdk.ui.modifiers.sensitiveData
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout
import com.belrelia.sdk.ui.theme.AxsTheme
import com.belrelia.sdk.ui.widgets.AxsLoadingButton
import com.belrelia.sdk.ui.widgets.custom.AxsBannerState
import com.belrelia.sdk.ui.widgets.custom.rememberBannerState
import com.belrelia.sdk.ui.widgets.inputs.AxsOutlinedInputField

/**
 * Renders the default State in the light theme, with UI's callbacks left at their no-op defaults.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_NO)
@Composable
private fun PreviewLight() {
    AxsTheme {
        UI(
            state = NewPasswordContract.State(),
        )
    }
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun PreviewDark() {
    // Same default form, with AxsTheme's dark setting forced on.
    AxsTheme(isDarkTheme = true) {
        UI(
            state = NewPasswordContract.State(),
        )
    }
}

/**
 * Puts non-blank, differing values in the two fields, so only the repeat field's value can trigger
 * the mismatch error in UI.
 */
@Preview
@Composable
private fun PreviewPasswordNotMatch() {
    AxsTheme {
        UI(
            state = NewPasswordContract.State().apply {
                inputState.value = NewPasswordContract.InputState(
                    password = "abc||abcdefg",
                    repeatedPassword = "xyxyxyxyxyxyxyxyxyxyxyx",
                )
            },
        )
    }
}

/**
 * A blank repeat value keeps the mismatch error hidden, because UI's isError check requires
 * non-blank repeat text even when Match is not passed.
 */
@Preview
@Composable
private fun PreviewPasswordNotRepeated() {
    AxsTheme {
        UI(
            state = NewPasswordContract.State().apply {
                inputState.value = NewPasswordContract.InputState(
                    password = "abc||abcdefg",
                    repeatedPassword = "",
                )
            },
        )
    }
}

/**
 * Both fields hold identical text.
 */
@Preview
@Composable
private fun PreviewPasswordMatch() {
    AxsTheme {
        UI(
            state = NewPasswordContract.State().apply {
                inputState.value = NewPasswordContract.InputState(
                    password = "abc||abcdefg",
                    repeatedPassword = "abc||abcdefg",
                )
            },
        )
    }
}

/**
 * Holds no state of its own: it reads everything from the State flows and sends user actions out
 * only through sendEvent and onNavigate. This is why previews can pass a bare State and rely on
 * the no-op defaults.
 */
@Composable
private fun UI(
    state: NewPasswordContract.State,
    bannerState: AxsBannerState = rememberBannerState(),
    sendEvent: (NewPasswordContract.Event) -> Unit = { },
    onNavigate: () -> Unit = { },
) {
    // The initial values passed here (false, and an empty InputState further down) are shown until
    // the flows deliver their first value.
    val loadingState by state.isSaving.collectAsState(false)
    val inputState by state.inputState.collectAsState(NewPasswordContract.InputState())
    // This can be null, which is why the confirm handler uses a safe call to hide it.
    val keyboard = LocalSoftwareKeyboardController.current
    // The close action calls onNavigate, which Show maps to Cancel, the same event the system back
    // handler sends.
    ToolbarScreenLayout(
        bannerState = bannerState,
        modifier = Modifier.background(MaterialTheme.colors.primary),
        showBack = true,
        onCloseClick = onNavigate,
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.axs_new_password_title),
                style = MaterialTheme.typography.h3,
            )
            Text(
                modifier = Modifier.padding(top = 16.dp),
                text = stringResource(R.string.axs_new_password_subtitle),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body2,
            )

            // Each password field has its own interaction source, so focus or press state on one
            // field is reported only to that field.
            val interactionSource = remember { MutableInteractionSource() }
            val repeatInteractionSource = remember { MutableInteractionSource() }

            // The field shows only what inputState holds, so a typed character appears only after
            // the model handles SetPassword and writes it back. The callback is remembered per
            // sendEvent instance.
            AxsOutlinedInputField(
                value = inputState.password,
                modifier = Modifier
                    .sensitiveData()
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                hintRes = R.string.axs_new_password_hint,
                isPasswordInput = true,
                interactionSource = interactionSource,
                onValueChanged = remember(sendEvent) {
                    { password ->
                        sendEvent(
                            NewPasswordContract.Event.SetPassword(password)
                        )
                    }
                },
            )

            // Drives both the repeat field's error and the requirements indicator. It starts
            // empty, so no requirement counts as passed before the first emission, and Match
            // therefore reads as failed.
            val passedRequirements by state.passedPasswordRequirements.collectAsState(emptyList())

            AxsOutlinedInputField(
                value = inputState.repeatedPassword,
                modifier = Modifier
                    .sensitiveData()
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                hintRes = R.string.axs_new_password_repeat_hint,
                isPasswordInput = true,
                interactionSource = repeatInteractionSource,
                errorMessage = stringResource(R.string.axs_password_requirement_error_not_match),
                // A mismatch is only shown once something has been typed into the repeat field
                isError = !passedRequirements.contains(PasswordRequirement.Match) &&
                        inputState.repeatedPassword.isNotBlank(),
                onValueChanged = remember(sendEvent) {
                    { password ->
                        sendEvent(
                            NewPasswordContract.Event.SetRepeatedPassword(password)
                        )
                    }
                },
            )

            // Receives the same passedRequirements list that the repeat field's error check uses,
            // so the two stay consistent.
            AxsPasswordRequirementsIndicator(
                modifier = Modifier.padding(top = 16.dp),
                passedRequirements = passedRequirements,
            )

            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 4.dp,
                        bottom = 24.dp,
                    ),
                text = stringResource(
                    R.string.axs_new_password_cannot_use_last_password
                ),
                style = MaterialTheme.typography.body2,
            )

            // Only ready decides whether the button is enabled; isSaving is passed separately as
            // its loading flag.
            val isReady by state.ready.collectAsState(false)
            // On tap, the keyboard is hidden first and then ChangePassword is sent; the lambda is
            // rebuilt only when keyboard or sendEvent changes.
            AxsLoadingButton(
                text = stringResource(R.string.axs_new_password_btn_confirm),
                loading = loadingState,
                enabled = isReady,
                onClick = remember(keyboard, sendEvent) { {
                    keyboard?.hide()
                    sendEvent(NewPasswordContract.Event.ChangePassword)
                } },
            )
        }
    }
}

/**
 * The new password step; a changed password continues the sign-in.
 */
internal object NewPasswordScreen : AxsScreen<NewPasswordViewModel> {

    /**
     * Connects the model to the form: effects arrive through the collector below, and user actions
     * go out through setEvent.
     */
    @Composable
    override fun Show(model: NewPasswordViewModel) {
        val navController = LocalNavController.current
        val context = LocalContext.current
        val bannerState = rememberBannerState()
        // Keyed on Unit, so one collector runs for as long as Show stays in composition and is not
        // restarted on recomposition. Each effect is handled once, as it arrives.
        LaunchedEffect(Unit) {
            // If a ShowError carries an error whose message is null, the banner falls back to the
            // axs_legacy_error string. GoToAuthStep wraps the same nav controller in an
            // AxsNavigator for handleAuthRequirement.
            model.effect.collect { effect ->
                when (effect) {
                    NewPasswordContract.Effect.GoBack -> navController.navigateUp(allowActivityFinish = true)
                    is NewPasswordContract.Effect.ShowError -> bannerState.show(
                        AxsBannerData.AutoDismissable(
                            BannerColorType.Error,
                            effect.error.message ?: context.getString(R.string.axs_legacy_error),
                        )
                    )
                    is NewPasswordContract.Effect.GoToAuthStep ->
                        handleAuthRequirement(AxsNavigator(navController), effect.step)
                }
            }
        }
        // System back sends Cancel instead of popping the screen, so the model decides what back
        // does. Show navigates only in response to effects.
        BackHandler { model.setEvent(NewPasswordContract.Event.Cancel) }
        // Collects model.state and passes down its current value; UI then collects the individual
        // flows inside it.
        UI(
            state = model.state.collectAsState().value,
            bannerState = bannerState,
            sendEvent = model::setEvent,
            onNavigate = { model.setEvent(NewPasswordContract.Event.Cancel) },
        )
    }
}
