/*
 * Renders the temporary account confirmation form from the view model's state: two password
 * fields, a requirements indicator, an error line and a confirm button. The text fields send edit
 * events, and the button sends Save. A one-shot effect stream either navigates up after success or
 * shows the failure message.
 */
package com.belrelia.sdk.account.temp.ui.confirm

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.auth.ui.base.AxsPasswordRequirementsIndicator
import com.belrelia.sdk.auth.ui.base.PasswordRequirement
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavController
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout

/**
 * The temporary account's e-mail and its new password, typed twice, with the rules it must pass;
 * closes once the account is confirmed.
 */
internal object ConfirmAccountScreen : AxsScreen<ConfirmAccountViewModel> {

    @Composable
    override fun Show(model: ConfirmAccountViewModel) {
        val state by model.state.collectAsState()
        // The input sits in its own flow inside State, so it is collected separately and
        // keystrokes don't need a new State.
        val input by state.input.collectAsState()
        // The saving flow is the one the view model hands to its loader, so it stays active while
        // the save runs.
        val saving by state.savingState.collectAsState()
        val controller = LocalNavController.current
        // Held locally with remember, so it survives recomposition; it is set only from ShowError
        // effects.
        var error by remember { mutableStateOf<String?>(null) }

        // Keyed on the model, so collection restarts only when a different view model arrives.
        LaunchedEffect(model) {
            model.effect.collect { effect ->
                when (effect) {
                    ConfirmAccountContract.Effect.GoBack -> controller.navigateUp(allowActivityFinish = true)
                    is ConfirmAccountContract.Effect.ShowError -> error = effect.e.message ?: "The account could not be confirmed."
                }
            }
        }

        // The toolbar close makes the same navigateUp call as a successful save.
        ToolbarScreenLayout(title = "Confirm your account", showBack = true, onCloseClick = { controller.navigateUp(allowActivityFinish = true) }) {
            Text(state.email, Modifier.padding(16.dp))
            // This field is marked in error only after a Save found a requirement other than Match
            // failing.
            OutlinedTextField(
                value = input.password,
                onValueChange = { model.setEvent(ConfirmAccountContract.Event.SetPassword(it)) },
                label = { Text("Password") },
                visualTransformation = PasswordVisualTransformation(),
                isError = ConfirmAccountContract.InputError.IncorrectPasswordFormat in state.errors,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            )
            // This field is marked in error when Save found that the two entries differ.
            OutlinedTextField(
                value = input.repeatedPassword,
                onValueChange = { model.setEvent(ConfirmAccountContract.Event.SetRepeatedPassword(it)) },
                label = { Text("Repeat the password") },
                visualTransformation = PasswordVisualTransformation(),
                isError = ConfirmAccountContract.InputError.PasswordsDoNotMatch in state.errors,
                modifier = Modifier.fillMaxWidth().padding(16.dp),
            )
            // Recomputed on each recomposition from the live input, so it updates while the user
            // types, before any Save.
            AxsPasswordRequirementsIndicator(
                passedRequirements = PasswordRequirement.passed(input.password, input.repeatedPassword),
                modifier = Modifier.padding(horizontal = 16.dp),
            )
            error?.let { Text(it, Modifier.padding(16.dp)) }
            // Enabled only when both fields are non-empty and no save is running.
            Button(
                onClick = { model.setEvent(ConfirmAccountContract.Event.Save) },
                enabled = state.ready && !saving,
                modifier = Modifier.fillMaxWidth().padding(16.dp),
            ) { Text("Confirm account") }
        }
    }
}
