/*
 * Shows the card form under a toolbar, with a save panel at the bottom. Every form change and the
 * save tap go to the view model as events, and the screen leaves when the model emits GoBack.
 */
package com.belrelia.sdk.tickets.ui.order.sell.addcard

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.tickets.R
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavController
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout
import com.belrelia.sdk.ui.widgets.custom.AxsBottomActionPanel

/**
 * Adds a payment card to the sell flow: the card form and a save button.
 */
internal object AddCreditCardScreen : AxsScreen<AddCreditCardViewModel> {

    @Composable
    override fun Show(model: AddCreditCardViewModel) {
        val state by model.state.collectAsState()
        val controller = LocalNavController.current
        // Effects are collected for as long as this model is the key; a different model restarts
        // the collection.
        LaunchedEffect(model) {
            model.effect.collect { effect ->
                when (effect) {
                    AddCreditCardContract.Effect.GoBack -> controller.navigateUp()
                }
            }
        }
        ToolbarScreenLayout(
            title = stringResource(R.string.axs_resale_sell_menu_payment),
            showBack = true,
            onCloseClick = { controller.navigateUp() },
        ) {
            Text(
                text = stringResource(R.string.axs_resale_add_card_mode_title),
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.padding(16.dp),
            )
            // With no onShowExpirationDate passed, the expiration is typed into the form.
            AddCreditCardContent(state = state, onCardDataChange = model::setEvent)
            // The hint appears once a save has marked a field wrong, and goes away when
            // revalidation clears every mark.
            if (state.hasErrors) {
                Text(
                    "Check the fields marked in red.",
                    color = MaterialTheme.colorScheme.error,
                    modifier = Modifier.padding(16.dp),
                )
            }
            // The spacer takes the leftover space, so the save panel sits at the end.
            Spacer(Modifier.weight(1f))
            // Save runs the full check; the screen closes only when every field passes.
            AxsBottomActionPanel(actionText = "Save") {
                model.setEvent(AddCreditCardContract.Event.Save)
            }
        }
    }
}
