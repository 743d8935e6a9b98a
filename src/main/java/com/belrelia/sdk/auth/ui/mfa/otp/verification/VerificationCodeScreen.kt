/*
 * Shows the code step from VerificationCodeViewModel's state and turns every input into an event
 * for it. The view model's state decides what the field shows, whether it is marked invalid and
 * whether a spinner replaces submit. Resend follows the shared code-sending state. Back, the
 * toolbar's close and the view model's GoBack are the ways out.
 */
package com.belrelia.sdk.auth.ui.mfa.otp.verification

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.auth.R
import com.belrelia.sdk.auth.ui.mfa.otp.OtpBaseContract
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavController
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout

/**
 * The code step of the one-time code flow: the code field, its submit and resend buttons.
 */
internal object VerificationCodeScreen : AxsScreen<VerificationCodeViewModel> {

    @Composable
    override fun Show(model: VerificationCodeViewModel) {
        val navController = LocalNavController.current
        val state by model.state.collectAsState()

        // Effects are collected while the screen is composed; only GoBack leaves the screen.
        LaunchedEffect(Unit) {
            model.effect.collect { effect ->
                when (effect) {
                    VerificationCodeContract.Effect.GoBack -> navController.navigateUp()
                    // The failure shows through the invalid-code state of the field.
                    is VerificationCodeContract.Effect.ShowError -> Unit
                }
            }
        }

        // System back cancels the step rather than just popping it, the same as the toolbar's
        // close below.
        BackHandler { model.setEvent(VerificationCodeContract.Event.Cancel) }

        ToolbarScreenLayout(
            title = stringResource(R.string.axs_auth_otp_code_title),
            showBack = true,
            onCloseClick = { model.setEvent(VerificationCodeContract.Event.Cancel) },
        ) {
            UI(state = state, onEvent = model::setEvent)
        }
    }
}

@Composable
private fun UI(
    state: VerificationCodeContract.State,
    onEvent: (VerificationCodeContract.Event) -> Unit,
) {
    // The sending state is its own flow inside the state, so it is collected here; a change in it
    // redraws the resend button without a new state.
    val sendingState by state.codeSendingState.collectAsState()
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The number reads as plus, country code, space, number: 44 and 5551234 give +44 5551234,
        // and a null code gives + 5551234.
        state.phoneData?.let { phone ->
            Text(
                text = stringResource(R.string.axs_auth_otp_code_description, "+${phone.countryCode ?: ""} ${phone.phoneNumber}"),
                style = MaterialTheme.typography.bodyLarge,
            )
        }
        // Each keystroke goes to the view model as SetCode, and the field shows state.code, so
        // what appears is what the view model kept.
        OutlinedTextField(
            value = state.code,
            onValueChange = { onEvent(VerificationCodeContract.Event.SetCode(it)) },
            modifier = Modifier.fillMaxWidth(),
            isError = state.codeInvalid,
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            label = { Text(stringResource(R.string.axs_auth_otp_code_label)) },
        )
        // While loading, the spinner takes the submit button's place, so Submit cannot be tapped
        // again.
        if (state.isLoading) {
            CircularProgressIndicator()
        } else {
            Button(onClick = { onEvent(VerificationCodeContract.Event.Submit) }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.axs_auth_otp_code_submit))
            }
        }
        // Resend is enabled only in Available; Loading, TemporaryBlocked, MaxAttemptsReached and
        // Error all disable it.
        TextButton(
            onClick = { onEvent(VerificationCodeContract.Event.Resend) },
            enabled = sendingState == OtpBaseContract.CodeSendingState.Available,
        ) {
            Text(stringResource(R.string.axs_auth_otp_code_resend))
        }
    }
}
