/*
 * Renders the sign-up form from the view model's state and turns each user action into a contract
 * event through setEvent, keeping no state of its own. Navigation happens only when the view model
 * emits an effect, which the LaunchedEffect collector maps to a nav controller call. The system
 * back gesture, the toolbar arrow and the log-in link all go through events, so the view model
 * acts before the screen leaves.
 */
package com.belrelia.sdk.auth.legacy.ui.signup

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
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
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.auth.legacy.R
import com.belrelia.sdk.auth.legacy.authLegacy
import com.belrelia.sdk.auth.legacy.ui.AuthFormLayout
import com.belrelia.sdk.auth.legacy.ui.AuthTextField
import com.belrelia.sdk.auth.legacy.ui.handleAuthRequirement
import com.belrelia.sdk.ui.navigation.AxsNavigator
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavController
import com.belrelia.sdk.ui.widgets.AxsLoadingButton

internal object SignUpScreen : AxsScreen<SignUpViewModel> {

    @Composable
    override fun Show(model: SignUpViewModel) {
        val navController = LocalNavController.current
        val state by model.state.collectAsState()
        val send = model::setEvent

        // Keyed on Unit, the collector starts once when the screen enters composition and runs
        // until it leaves. Recomposition does not restart it.
        LaunchedEffect(Unit) {
            model.effect.collect { effect ->
                when (effect) {
                    SignUpContract.Effect.GoBack -> navController.navigateUp(allowActivityFinish = true)
                    SignUpContract.Effect.OpenLogIn -> navController.navigate(AXSSdk.authLegacy.navigation.logIn)
                    is SignUpContract.Effect.GoToAuthStep ->
                        handleAuthRequirement(AxsNavigator(navController), effect.step)
                }
            }
        }

        // System back sends the same Close event as the toolbar arrow, so both take one path
        // through the view model before the screen navigates.
        BackHandler { send(SignUpContract.Event.Close) }

        AuthFormLayout(title = stringResource(R.string.axs_legacy_sign_up), onBack = { send(SignUpContract.Event.Close) }) {
            val input = state.input
            AuthTextField(input.firstName, stringResource(R.string.axs_legacy_first_name), { send(SignUpContract.Event.ChangeFirstName(it)) })
            AuthTextField(input.lastName, stringResource(R.string.axs_legacy_last_name), { send(SignUpContract.Event.ChangeLastName(it)) })
            AuthTextField(input.email, stringResource(R.string.axs_legacy_email), { send(SignUpContract.Event.ChangeEmail(it)) }, keyboardType = KeyboardType.Email)
            AuthTextField(input.password, stringResource(R.string.axs_legacy_password), { send(SignUpContract.Event.ChangePassword(it)) }, isPassword = true)
            // The checkbox appears only when the view model found GDPR applicable at creation.
            // While hidden, the consent keeps its false default and is sent as false.
            if (state.showMarketingConsent) {
                Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(horizontal = 8.dp)) {
                    Checkbox(checked = input.marketingConsent, onCheckedChange = { send(SignUpContract.Event.ChangeMarketingConsent(it)) })
                    Text(stringResource(R.string.axs_legacy_marketing_consent), style = MaterialTheme.typography.bodyMedium)
                }
            }
            // The view model clears this on any input change and at the start of each sign-up
            // attempt.
            state.error?.let { error ->
                Text(error, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(horizontal = 16.dp))
            }
            // Stays disabled until every field passes the view model's checks. While loading it
            // shows progress, and the view model also ignores repeat taps.
            AxsLoadingButton(
                text = stringResource(R.string.axs_legacy_sign_up),
                loading = state.isLoading,
                enabled = state.isReady,
                onClick = { send(SignUpContract.Event.SignUp) },
                modifier = Modifier.fillMaxWidth().padding(16.dp),
            )
            TextButton(onClick = { send(SignUpContract.Event.OpenLogIn) }, modifier = Modifier.padding(horizontal = 8.dp)) {
                Text(stringResource(R.string.axs_legacy_have_account))
            }
        }
    }
}
