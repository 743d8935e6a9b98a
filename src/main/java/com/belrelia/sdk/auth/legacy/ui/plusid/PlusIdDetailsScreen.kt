/*
 * Renders the PlusId details form and turns effects into navigation. Collection starts once for as
 * long as the screen is composed. `GoToAuthStep` is passed to `handleAuthRequirement` with a
 * navigator wrapping the current controller, which opens the screen for the given step. Field
 * changes, submission and closing all become events, so the view model owns every rule.
 */
package com.belrelia.sdk.auth.legacy.ui.plusid

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.auth.legacy.R
import com.belrelia.sdk.auth.legacy.ui.AuthFormLayout
import com.belrelia.sdk.auth.legacy.ui.AuthTextField
import com.belrelia.sdk.auth.legacy.ui.handleAuthRequirement
import com.belrelia.sdk.ui.navigation.AxsNavigator
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavController
import com.belrelia.sdk.ui.widgets.AxsLoadingButton

/**
 * Bound to `PlusIdDetailsViewModel` through `AxsScreen`.
 */
internal object PlusIdDetailsScreen : AxsScreen<PlusIdDetailsViewModel> {

    @Composable
    override fun Show(model: PlusIdDetailsViewModel) {
        val navController = LocalNavController.current
        val state by model.state.collectAsState()
        val send = model::setEvent

        LaunchedEffect(Unit) {
            model.effect.collect { effect ->
                when (effect) {
                    // `allowActivityFinish` lets the user leave even when this is the first screen
                    // on the back stack.
                    PlusIdDetailsContract.Effect.GoBack -> navController.navigateUp(allowActivityFinish = true)
                    is PlusIdDetailsContract.Effect.GoToAuthStep ->
                        handleAuthRequirement(AxsNavigator(navController), effect.step)
                }
            }
        }

        // Back and the toolbar back both send `Close`, which runs the routing `goBack` before
        // leaving.
        BackHandler { send(PlusIdDetailsContract.Event.Close) }

        AuthFormLayout(title = stringResource(R.string.axs_legacy_plus_id_details_title), onBack = { send(PlusIdDetailsContract.Event.Close) }) {
            // Each keystroke is sent; the view model trims the names only when submitting.
            AuthTextField(state.firstName, stringResource(R.string.axs_legacy_first_name), { send(PlusIdDetailsContract.Event.ChangeFirstName(it)) })
            AuthTextField(state.lastName, stringResource(R.string.axs_legacy_last_name), { send(PlusIdDetailsContract.Event.ChangeLastName(it)) })
            // The email is trimmed on every change, so typed spaces vanish at once.
            AuthTextField(state.email, stringResource(R.string.axs_legacy_email), { send(PlusIdDetailsContract.Event.ChangeEmail(it)) }, keyboardType = KeyboardType.Email)
            state.error?.let { error ->
                Text(error, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(horizontal = 16.dp))
            }
            // Enabled only when all three fields are non-blank; the spinner replaces the label
            // while a request runs.
            AxsLoadingButton(
                text = stringResource(R.string.axs_legacy_continue),
                loading = state.isLoading,
                enabled = state.isReady,
                onClick = { send(PlusIdDetailsContract.Event.Submit) },
                modifier = Modifier.fillMaxWidth().padding(16.dp),
            )
        }
    }
}
