/*
 * Gates a screen's content on the auth state a view model exposes. The composable collects that
 * state and recomposes on each change, showing the content while signed in and a sign-in prompt
 * otherwise. Pressing the prompt's button first tells the view model that sign-in was requested,
 * then navigates to the auth plugin's login target. The test tags let UI tests find the prompt and
 * its button.
 */
package com.belrelia.sdk.auth.ui.base.authorized

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.auth.AXSAuth
import com.belrelia.sdk.auth.state.AuthState
import com.belrelia.sdk.ui.navigation.LocalNavigator

/** Test tags of the sign-in prompt [Authorized] shows to a signed-out user. */
object AuthorizedTags {
    const val SIGN_IN_PROMPT = "AuthorizedSignInPrompt"
    const val SIGN_IN_BUTTON = "AuthorizedSignInButton"
}

/**
 * Shows [content] while the user of [model] is signed in; otherwise a prompt whose button opens
 * the sign-in screen and marks the sign-in as started from this screen.
 */
@Composable
fun Authorized(
    model: AxsAuthorizedViewModel<*, *, *>,
    content: @Composable () -> Unit,
) {
    // collectAsState starts from the StateFlow's current value, so the first frame already shows
    // the right branch.
    val authState by model.authState.collectAsState()
    when (authState) {
        AuthState.Authorized -> content()
        AuthState.Unauthorized -> {
            // Read here during composition, because a CompositionLocal cannot be read inside the
            // click lambda.
            val navigator = LocalNavigator.current
            SignInPrompt {
                // Called before navigating, so the view model records where sign-in started before
                // the login screen takes over.
                model.onSignInRequested()
                // The login target is looked up from the SDK's AXSAuth instance each time the
                // button is pressed.
                navigator { navigate(AXSSdk.get<AXSAuth>().ui.login) }
            }
        }
    }
}

@Composable
private fun SignInPrompt(onSignIn: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp)
            .testTag(AuthorizedTags.SIGN_IN_PROMPT),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("Sign in to see your events", style = MaterialTheme.typography.titleMedium)
        Button(onClick = onSignIn, modifier = Modifier.testTag(AuthorizedTags.SIGN_IN_BUTTON)) {
            Text("Sign in")
        }
    }
}
