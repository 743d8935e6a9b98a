/*
 * Draws the password form from the view model's state: both fields, the requirement list, a
 * message for a failed save and the save button. Each change is sent to the view model as an
 * event. The state, its input flow and its saving flow are collected separately, so keystrokes and
 * saves each redraw the form. The screen closes on the PasswordChanged effect and keeps the Error
 * effect's message in local state.
 */
package com.belrelia.sdk.account.ui.settings.account.password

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
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.account.ui.settings.account.AccountSettingsTags
import com.belrelia.sdk.auth.ui.base.AxsPasswordRequirementsIndicator
import com.belrelia.sdk.auth.ui.base.PasswordRequirement
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavController
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout

/**
 * The new password, typed twice, with the rules it must pass; closes once it is saved.
 */
object ChangePasswordScreen : AxsScreen<ChangePasswordViewModel> {

    @Composable
    override fun Show(model: ChangePasswordViewModel) {
        val state by model.state.collectAsState()
        val input by state.input.collectAsState()
        val saving by state.savingState.collectAsState()
        val controller = LocalNavController.current
        // Lives only in this composition, not in the view model; a later Error effect replaces it.
        var error by remember { mutableStateOf<String?>(null) }

        // Keyed on the model, so one collector handles every effect while the screen is shown.
        LaunchedEffect(model) {
            model.effect.collect { effect ->
                when (effect) {
                    ChangePasswordContract.Effect.PasswordChanged -> controller.navigateUp()
                    is ChangePasswordContract.Effect.Error -> error = effect.e.message ?: "The password could not be saved."
                }
            }
        }

        // createPassword comes from the view model's constructor flag, so the title stays fixed
        // for the screen's life.
        ToolbarScreenLayout(
            title = if (state.createPassword) "Create password" else "Change password",
            showBack = true,
            onCloseClick = { controller.navigateUp() },
        ) {
            // Marked red only while state.errors holds the format error. A refused save sets it,
            // and the next keystroke in either field clears it.
            OutlinedTextField(
                value = input.newPassword,
                onValueChange = { model.setEvent(ChangePasswordContract.Event.SetPassword(it)) },
                label = { Text("New password") },
                visualTransformation = PasswordVisualTransformation(),
                isError = ChangePasswordContract.InputError.IncorrectPasswordFormat in state.errors,
                modifier = Modifier.fillMaxWidth().padding(16.dp).testTag(AccountSettingsTags.ChangePasswordScreen.NEW_PASS_FIELD),
            )
            // Marked red only while a refused save has reported a mismatch; the next keystroke
            // clears the mark.
            OutlinedTextField(
                value = input.repeatedPassword,
                onValueChange = { model.setEvent(ChangePasswordContract.Event.SetRepeatedPassword(it)) },
                label = { Text("Repeat the new password") },
                visualTransformation = PasswordVisualTransformation(),
                isError = ChangePasswordContract.InputError.PasswordsDoNotMatch in state.errors,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).testTag(AccountSettingsTags.ChangePasswordScreen.CONFIRM_NEW_PASS_FIELD),
            )
            // Computed from the typed passwords on every recomposition, so the list updates as the
            // user types while the field marks wait for Save.
            AxsPasswordRequirementsIndicator(
                passedRequirements = PasswordRequirement.passed(input.newPassword, input.repeatedPassword),
                modifier = Modifier.padding(16.dp),
            )
            // Null until an Error effect arrives; when the exception has no message, the fallback
            // text set above is shown.
            error?.let { Text(it, Modifier.padding(horizontal = 16.dp)) }
            // Needs both fields non-empty (ready) and no save in progress. The rules themselves
            // are only checked when Save runs.
            Button(
                onClick = { model.setEvent(ChangePasswordContract.Event.Save) },
                enabled = state.ready && !saving,
                modifier = Modifier.fillMaxWidth().padding(16.dp).testTag(AccountSettingsTags.ChangePasswordScreen.SAVE_BUTTON),
            ) { Text("Save") }
        }
    }
}
