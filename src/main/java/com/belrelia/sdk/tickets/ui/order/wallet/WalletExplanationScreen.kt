/*
 * Shows the wallet explanation for one order and sends the user's choice to the view model. Show
 * draws the order's title and ticket count, or a notice when the order is gone. The add button
 * goes through onAddToWallet, which logs the tap, marks a local flag and sends AddToWallet. The
 * Close effect the view model emits for either button is collected here to navigate up.
 */
package com.belrelia.sdk.tickets.ui.order.wallet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.tickets.analytics.OrderDetailsAnalytics
import com.belrelia.sdk.tickets.ui.order.wallet.WalletExplanationContract.Effect
import com.belrelia.sdk.tickets.ui.order.wallet.WalletExplanationContract.Event
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavigator
import org.koin.compose.koinInject

/** Test tags of the wallet explanation screen. */
object WalletExplanationTags {
    /**
     * Tests find the root, add and close nodes by these tags, so changing a value breaks every
     * lookup by the old one.
     */
    const val ROOT = "WalletExplanationRoot"
    const val ADD_BUTTON = "WalletExplanationAdd"
    const val CLOSE_BUTTON = "WalletExplanationClose"
}

/**
 * Explains what adding the order's tickets to the phone's wallet does; the user adds them or
 * goes back.
 */
object WalletExplanationScreen : AxsScreen<WalletExplanationViewModel> {

    @Composable
    override fun Show(model: WalletExplanationViewModel) {
        val state by model.state.collectAsState()
        val navigator = LocalNavigator.current
        val analytics = koinInject<OrderDetailsAnalytics>()
        // Set while the add is on its way, so a second tap does nothing.
        val adding = remember { mutableStateOf(false) }

        Column(
            Modifier.fillMaxSize().padding(24.dp).testTag(WalletExplanationTags.ROOT),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text("Add to your wallet", style = MaterialTheme.typography.headlineSmall)
            state.order?.let { order ->
                Text(order.event.title, style = MaterialTheme.typography.titleMedium)
                // One ticket reads "Your ticket" and three read "Your 3 tickets"; an empty order
                // reads "Your 0 tickets".
                Text(
                    "Your ${if (order.tickets.size == 1) "ticket" else "${order.tickets.size} tickets"} for this event " +
                        "will be saved to the wallet on this phone, so you can show them at the door even when offline.",
                )
            } ?: Text("This order is no longer in your order history.")
            // The button is disabled when there is no order and while either the view model's
            // isAdding or the local flag is set. The local flag is never cleared, so only one add
            // can be made per screen.
            Button(
                onClick = { onAddToWallet(analytics, model, adding) },
                enabled = state.order != null && !state.isAdding && !adding.value,
                modifier = Modifier.fillMaxWidth().testTag(WalletExplanationTags.ADD_BUTTON),
            ) { Text("Add to wallet") }
            TextButton(
                onClick = { model.setEvent(Event.Close) },
                modifier = Modifier.fillMaxWidth().testTag(WalletExplanationTags.CLOSE_BUTTON),
            ) { Text("Not now") }
        }

        // Keyed on Unit, so one collector runs for as long as this screen is composed. Close
        // arrives both from Not now and after an add has been queued.
        LaunchedEffect(Unit) {
            model.effect.collect { effect ->
                when (effect) {
                    Effect.Close -> navigator { navigateUp() }
                }
            }
        }
    }

    /** The add button: counts the tap, marks the add as on its way and asks the view model. */
    fun onAddToWallet(analytics: OrderDetailsAnalytics, model: WalletExplanationViewModel, state: MutableState<*>): Any? {
        // Compared with Boolean true because the parameter is star-typed. Any call after the first
        // returns before logging or sending anything.
        if (state.value == true) return Unit
        // Logged only while the order is still held. With no order nothing is logged, and the
        // AddToWallet event sent below is ignored by the view model.
        model.currentState.order?.let { analytics.addToWalletClicked(it) }
        @Suppress("UNCHECKED_CAST")
        (state as MutableState<Boolean>).value = true
        model.setEvent(Event.AddToWallet)
        return Unit
    }
}
