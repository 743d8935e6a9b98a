/*
 * Shows the account verification screen: the email to verify, a note once a mail went out, any
 * error, a button that sends the mail and one that moves on to log in again. Each action is sent
 * as an event to the view model. Navigation follows only from the effects it emits, collected once
 * while the screen is shown.
 */
package com.belrelia.sdk.auth.legacy.ui.verify

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.auth.legacy.R
import com.belrelia.sdk.auth.legacy.authLegacy
import com.belrelia.sdk.auth.legacy.ui.AuthFormLayout
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavController
import com.belrelia.sdk.ui.widgets.AxsLoadingButton

internal object VerifyAccountScreen : AxsScreen<VerifyAccountViewModel> {

    @Composable
    override fun Show(model: VerifyAccountViewModel) {
        val navController = LocalNavController.current
        // Recomposes on each state change. For example, emailsSent moving from 0 to 1 reveals the
        // sent note.
        val state by model.state.collectAsState()
        val send = model::setEvent

        LaunchedEffect(Unit) {
            model.effect.collect { effect ->
                when (effect) {
                    VerifyAccountContract.Effect.GoBack -> navController.navigateUp(allowActivityFinish = true)
                    VerifyAccountContract.Effect.OpenLogIn -> navController.navigate(AXSSdk.authLegacy.navigation.logIn)
                }
            }
        }

        // System back sends Close like the toolbar arrow, so both cancel the routing and report
        // the sign-in as cancelled before going back.
        BackHandler { send(VerifyAccountContract.Event.Close) }

        AuthFormLayout(title = stringResource(R.string.axs_legacy_verify_account_title), onBack = { send(VerifyAccountContract.Event.Close) }) {
            Text(
                text = stringResource(R.string.axs_legacy_verify_account_text, state.email),
                style = MaterialTheme.typography.bodyLarge,
                modifier = Modifier.padding(16.dp),
            )
            // Hidden until the first mail was sent. Later sends keep the same note, and no count
            // is shown.
            if (state.emailsSent > 0) {
                Text(stringResource(R.string.axs_legacy_verification_email_sent), modifier = Modifier.padding(horizontal = 16.dp))
            }
            state.error?.let { error ->
                Text(error, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(horizontal = 16.dp))
            }
            // Not disabled while loading. Repeat taps reach the view model, which drops them while
            // a send is running.
            AxsLoadingButton(
                text = stringResource(R.string.axs_legacy_send_verification_email),
                loading = state.isLoading,
                onClick = { send(VerifyAccountContract.Event.SendEmail) },
                modifier = Modifier.fillMaxWidth().padding(16.dp),
            )
            // Leaves for a fresh log in instead of re-checking here, because the session's
            // temporary token does not see the verification.
            OutlinedButton(
                onClick = { send(VerifyAccountContract.Event.ReloadAccount) },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            ) { Text(stringResource(R.string.axs_legacy_verified_log_in)) }
        }
    }
}
