/*
 * Draws the transfer details from the view model's collected state and hands UI a recall handler
 * and a navigate-up handler. A recall click first sends the Recall event and then logs analytics
 * for the order. A TransferRecalled effect navigates back.
 */
package com.belrelia.sdk.tickets.ui.order.transfer.details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import com.belrelia.sdk.tickets.analytics.TransferAnalytics
import com.belrelia.sdk.ui.navigation.AxsNavHostController
import com.belrelia.sdk.ui.navigation.AxsScreen
import org.koin.compose.koinInject

object TransferDetailsScreen : AxsScreen<TransferDetailsViewModel> {
    @Composable
    override fun Show(model: TransferDetailsViewModel) {
        val controller = AxsNavController.asHost()

        val state by model.state.collectAsState()

        val analytics = koinInject<TransferAnalytics>()

        // Keyed on model and analytics, so recompositions reuse the same lambda instead of
        // creating a new one.
        val onRecallClick = remember(model, analytics) {
            {
                model.setEvent(TransferDetailsContract.Event.Recall)
                // state is a delegated property read when the click happens, so analytics receives
                // the order current at click time, not the order when the lambda was remembered.
                analytics.recallButtonClicked(state.order)
            }
        }
        val onNavigateUp = remember(controller) { { controller.navigateUp(true) } }
        UI(state, onRecallClick, onNavigateUp)

        // Keyed on Unit, so the effect collector starts once when the screen enters composition.
        // It is not restarted on recomposition and is cancelled when the screen leaves.
        LaunchedEffect(Unit) {
            model.effect.collect { effect ->
                when (effect) {
                    TransferDetailsContract.Effect.TransferRecalled -> controller.navigateUp()
                }
            }
        }
    }
}
