/*
 * Draws one row per active social account from the view model's state and turns each row's button
 * into a Disconnect event. A coroutine tied to the model collects effects into one message line,
 * so each new effect replaces the previous message.
 */
package com.belrelia.sdk.account.ui.settings.account.social

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavController
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout

/**
 * The linked social accounts, each with a button that disconnects it.
 */
internal object SocialAccountsScreen : AxsScreen<SocialAccountsViewModel> {

    @Composable
    override fun Show(model: SocialAccountsViewModel) {
        val state by model.state.collectAsState()
        val controller = LocalNavController.current
        // Only the latest effect's text is kept. remember holds it across recompositions, but it
        // starts as null again whenever the screen re-enters composition.
        var message by remember { mutableStateOf<String?>(null) }

        // Keyed on model, so the collector restarts only when a different view model is passed,
        // not on each recomposition.
        LaunchedEffect(model) {
            // Disconnected(Facebook) becomes "Facebook disconnected". An error whose message is
            // null falls back to the generic text.
            model.effect.collect { effect ->
                message = when (effect) {
                    is SocialAccountsContract.Effect.Disconnected -> "${effect.provider} disconnected"
                    is SocialAccountsContract.Effect.Error -> effect.e.message ?: "Something went wrong"
                }
            }
        }

        ToolbarScreenLayout(title = "Social accounts", showBack = true, onCloseClick = { controller.navigateUp() }) {
            // The empty text and the loop below are not exclusive; with no keys the loop simply
            // draws no rows.
            if (state.accounts.isEmpty()) Text("No social accounts are connected.", Modifier.padding(16.dp))
            state.accounts.keys.forEach { provider ->
                Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(provider.name, Modifier.weight(1f))
                    // Disabled while isLoading is true, which the view model sets for the whole of
                    // a profile update, so another disconnect cannot be started meanwhile.
                    TextButton(
                        onClick = { model.setEvent(SocialAccountsContract.Event.Disconnect(provider)) },
                        enabled = !state.isLoading,
                    ) { Text("Disconnect") }
                }
            }
            message?.let { Text(it, Modifier.padding(16.dp)) }
        }
    }
}
