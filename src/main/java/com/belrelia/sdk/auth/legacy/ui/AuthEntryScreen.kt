/*
 * Draws the entry screen of the native sign-in and turns its view model's effects into navigation.
 * Taps on the screen become events on the view model. The view model answers with effects,
 * collected for as long as the screen is composed. These open log in or sign up, go back, or pass
 * a requirement step to handleAuthRequirement. Apple, Blizzard and PlusId each open their own
 * screen. Facebook instead signs in on this screen and sends the resulting token and user id to
 * the model as an event.
 */
package com.belrelia.sdk.auth.legacy.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.auth.legacy.R
import com.belrelia.sdk.auth.legacy.authLegacy
import com.belrelia.sdk.auth.legacy.ui.login.ThirdPartyLoginModal
import com.belrelia.sdk.auth.providers.facebook.FacebookLoginManager
import com.belrelia.sdk.ui.navigation.AxsNavigator
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavController
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/**
 * The entry of the native sign-in: log in, sign up, or one of the configured social sign-ins.
 */
internal object AuthEntryScreen : AxsScreen<AuthEntryViewModel> {

    @Composable
    override fun Show(model: AuthEntryViewModel) {
        val navController = LocalNavController.current
        val state by model.state.collectAsState()
        val context = LocalContext.current
        // The Facebook call suspends, so it is launched in this composition-bound scope. The click
        // callback is not a suspend context, and the job is cancelled when the screen leaves
        // composition.
        val scope = rememberCoroutineScope()
        // The Facebook login manager is resolved from Koin, not passed in through the view model.
        val facebookLoginManager = koinInject<FacebookLoginManager>()
        val navigation = AXSSdk.authLegacy.navigation

        // Keying on Unit starts one collector when the screen enters composition. Recomposition
        // does not start a second one, so each effect is handled once.
        LaunchedEffect(Unit) {
            model.effect.collect { effect ->
                when (effect) {
                    AuthEntryContract.Effect.OpenLogIn -> navController.navigate(AXSSdk.authLegacy.navigation.logIn)
                    AuthEntryContract.Effect.OpenSignUp -> navController.navigate(AXSSdk.authLegacy.navigation.signUp)
                    AuthEntryContract.Effect.GoBack -> navController.navigateUp(allowActivityFinish = true)
                    is AuthEntryContract.Effect.GoToAuthStep ->
                        handleAuthRequirement(AxsNavigator(navController), effect.step)
                }
            }
        }

        BackHandler { model.setEvent(AuthEntryContract.Event.Close) }

        // In transfer-claim mode the title uses the claim's wording. The subtitle and buttons stay
        // the same in both modes.
        val title = stringResource(
            if (state.isTransferClaim) R.string.axs_legacy_entry_claim_title else R.string.axs_legacy_entry_title
        )
        AuthFormLayout(title = title, onBack = { model.setEvent(AuthEntryContract.Event.Close) }) {
            Text(
                text = stringResource(R.string.axs_legacy_entry_subtitle),
                style = MaterialTheme.typography.bodyLarge,
                modifier = Modifier.padding(16.dp),
            )
            Button(
                onClick = { model.setEvent(AuthEntryContract.Event.LogIn) },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            ) { Text(stringResource(R.string.axs_legacy_log_in)) }
            OutlinedButton(
                onClick = { model.setEvent(AuthEntryContract.Event.SignUp) },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            ) { Text(stringResource(R.string.axs_legacy_sign_up)) }
            // The options come from the view model's state. Only the Facebook callback signs in
            // here; the other three only navigate to their screens in the legacy navigation.
            ThirdPartyLoginModal(
                options = state.socialLoginOptions,
                signInWithApple = { navController.navigate(navigation.appleSignIn) },
                signInWithFacebook = {
                    scope.launch {
                        // Only a successful Facebook sign-in reaches the model. On failure no
                        // event is sent and the screen stays as it was.
                        facebookLoginManager.signIn(context).execute().onSuccess { session ->
                            model.setEvent(AuthEntryContract.Event.LogInWithFacebook(session.token, session.userId))
                        }
                    }
                },
                signInWithBlizzard = { navController.navigate(navigation.blizzardSignIn) },
                signInWithPlusId = { navController.navigate(navigation.plusIdSignIn) },
            )
        }
    }
}
