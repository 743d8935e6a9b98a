/*
 * Shows a password-reset screen that takes an email address. ForgotPasswordScreen collects the
 * view model's state and passes it to UI. UI draws the email field, any error text and the reset
 * button, and sends ChangeEmail and ResetPassword events back through model::setEvent. Effect
 * watches the model's effect flow and calls its close callback on GoBack. Both GoBack and the
 * toolbar's back button call navigateUp.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.belrelia.sdk.auth.legacy.ui.login.password

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.auth.legacy.R
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavController
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout
import com.belrelia.sdk.ui.theme.AxsTheme
import com.belrelia.sdk.ui.widgets.AxsLoadingButton
import com.belrelia.sdk.ui.widgets.inputs.AxsOutlinedInputField
import kotlinx.coroutines.flow.Flow

@Composable
fun Effect(effects: Flow<ForgotPasswordContract.Effect>, close: () -> Unit) {
    // Collection starts at null, so the first LaunchedEffect run closes nothing. The effect is
    // keyed on the collected value, so it runs again only when that value changes.
    val effect by effects.collectAsState(initial = null)
    LaunchedEffect(effect) {
        if (effect == ForgotPasswordContract.Effect.GoBack) close()
    }
}

@Composable
fun UI(
    state: ForgotPasswordContract.State,
    onBack: () -> Unit = {},
    eventHandler: (ForgotPasswordContract.Event) -> Unit = {}
) {
    // loadingState is a separate flow inside State. It is collected here so the button's spinner
    // follows it on its own.
    val loadingState by state.loadingState.collectAsState()
    val keyboard = LocalSoftwareKeyboardController.current

    ToolbarScreenLayout(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        title = stringResource(R.string.axs_forgot_password_title),
        showBack = true, onCloseClick = onBack
    ) {
        Text(
            text = stringResource(R.string.axs_forgot_password_enter_your_email),
            modifier = Modifier
                .padding(bottom = 24.dp)
                .testTag("ForgotPasswordText"),
            style = MaterialTheme.typography.bodyLarge
        )

        // Only InvalidEmailFormat marks the field as in error. Any other validationError shows no
        // error styling and no error text under the field.
        val hasError = state.validationError == ForgotPasswordContract.ValidationError.InvalidEmailFormat
        AxsOutlinedInputField(
            state.email,
            modifier = Modifier.fillMaxWidth()
                .testTag("ForgotPasswordEmailField"),
            label = R.string.axs_forgot_password_email_hint,
            isError = hasError,
            errorText = if (hasError) stringResource(R.string.axs_forgot_password_email_error) else null,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done),
            onValueChange = { eventHandler(ForgotPasswordContract.Event.ChangeEmail(it)) }
        )

        // A failed reset shows its message, or a general one, under the field.
        state.appError?.let { error ->
            Text(
                text = error.message ?: stringResource(R.string.axs_legacy_error),
                modifier = Modifier
                    .padding(top = 8.dp)
                    .testTag("ForgotPasswordErrorText"),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodyMedium
            )
        }

        // The button spins only while loadingState is Loading and is enabled only when isDataReady
        // returns true. On click the keyboard is hidden before ResetPassword is sent. When there
        // is no keyboard controller, the call skips hiding.
        AxsLoadingButton(
            text = stringResource(R.string.axs_forgot_password_reset_my_password),
            modifier = Modifier
                .padding(top = 40.dp)
                .testTag("ResetMyPasswordButton"),
            loading = loadingState == ForgotPasswordContract.LoadingState.Loading,
            enabled = state.isDataReady(),
            onClick = {
                keyboard?.hide()
                eventHandler(ForgotPasswordContract.Event.ResetPassword)
            }
        )
    }
}

/**
 * The screen's effects and back navigation both leave through the nav controller.
 */
internal object ForgotPasswordScreen : AxsScreen<ForgotPasswordViewModel> {

    @Composable
    override fun Show(model: ForgotPasswordViewModel) {
        val controller = LocalNavController.current
        val state by model.state.collectAsState()
        // navigateUp is passed as close, so a GoBack effect leaves the screen the same way the
        // toolbar's back button does.
        Effect(model.effect) { controller.navigateUp() }
        // model::setEvent receives every event UI raises, both email edits and reset clicks.
        UI(state = state, onBack = { controller.navigateUp() }, eventHandler = model::setEvent)
    }
}

@Preview
@Composable
private fun AppPreview() {
    // With a default State, the preview shows the screen with no errors.
    AxsTheme { UI(state = ForgotPasswordContract.State()) }
}

@Preview
@Composable
private fun EmailErrorPreview() {
    AxsTheme {
        // Only validationError is changed from the default State, so the preview shows the field's
        // email error text.
        UI(state = ForgotPasswordContract.State().copy(validationError = ForgotPasswordContract.ValidationError.InvalidEmailFormat))
    }
}

@Preview
@Composable
private fun ApiErrorPreview() {
    AxsTheme {
        // appError carries a message, so the preview shows that message in place of the general
        // error string.
        UI(state = ForgotPasswordContract.State().copy(
            appError = AppErrorMessage(AppErrorMessage.ErrorType.Backend, "Backend authError"))
        )
    }
}
