/*
 * Renders one order from `OrderDetailsViewModel`: a loading text, a not-found text, or the loaded
 * details. Effects are collected only once an order is loaded. `handleEffect` turns an effect into
 * navigation through `OrderDetailsDirections` or into an error banner. Flipping a card is driven
 * by `instantTicketBackVisible`, which animates `cardRotation`. The effects keyed on those values
 * maintain `delayedTicketBackVisible` and dismiss the banner. The pager's current page is mirrored
 * into `shownPage` for the page label.
 */
package com.belrelia.sdk.tickets.ui.order

import android.content.Context
import androidx.compose.animation.core.animateFloatAsState
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSTicket
import com.belrelia.sdk.tickets.R
import com.belrelia.sdk.tickets.analytics.OrderDetailsAnalytics
import com.belrelia.sdk.tickets.ui.order.OrderDetailsContract.Action
import com.belrelia.sdk.tickets.ui.order.OrderDetailsContract.Effect
import com.belrelia.sdk.tickets.ui.order.OrderDetailsContract.Event
import com.belrelia.sdk.tickets.ui.order.OrderDetailsContract.State
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavController
import com.belrelia.sdk.ui.navigation.LocalNavigator
import com.belrelia.sdk.ui.navigation.Nav
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout
import com.belrelia.sdk.ui.widgets.custom.AxsBanner
import com.belrelia.sdk.ui.widgets.custom.AxsBannerData
import com.belrelia.sdk.ui.widgets.custom.AxsBannerState
import com.belrelia.sdk.ui.widgets.custom.BannerColorType
import com.belrelia.sdk.ui.widgets.custom.rememberBannerState
import org.koin.compose.koinInject

/**
 * An order: its event, date and venue in the toolbar, the tickets the user holds as cards (each
 * turns over to the event's ticket back), and buttons to sell, transfer, refund or donate them.
 */
internal object OrderDetailsScreen : AxsScreen<OrderDetailsViewModel> {

    @Composable
    override fun Show(model: OrderDetailsViewModel) {
        // Each new state the view model emits recomposes the screen.
        val state by model.state.collectAsState()
        val controller = LocalNavController.current
        val navigator = LocalNavigator.current
        val analytics = koinInject<OrderDetailsAnalytics>()
        val directions = remember(analytics) { OrderDetailsDirections(analytics) }
        // Lets callers write `navigate { venueDetails(venue) }`. The lambda runs with the
        // remembered directions as its receiver, and the `Nav` it returns goes to the navigator.
        val navigate: (OrderDetailsDirections.() -> Nav) -> Unit = { direction -> navigator.navigate(direction(directions)) }
        val bannerState = rememberBannerState()
        val context = LocalContext.current
        // The last effect and the current alert, both handed to `OrderDetailsBannerEffect`.
        val currentEffect = remember { mutableStateOf<Effect?>(null) }
        val currentAlert = remember { mutableStateOf<Alert?>(null) }
        // Null unless the state is `Loaded`, so effects are not collected while loading or after
        // `NotFound`.
        val order = (state as? State.Loaded)?.order
        if (order != null) {
            // Rebuilt on every recomposition. The running collector keeps the instance from the
            // composition that launched it until `model` or `order` changes.
            val bannerEffect = OrderDetailsBannerEffect(navigate, order, bannerState, context, currentEffect, currentAlert)
            // A different `order` value cancels this collector and starts a new one.
            LaunchedEffect(model, order) {
                model.effect.collect { effect ->
                    currentEffect.value = effect
                    // Invoked only after the effect is stored in `currentEffect`, and given the
                    // collector's coroutine scope.
                    bannerEffect(this)
                }
            }
        }
        ToolbarScreenLayout(showBack = true, onCloseClick = { controller.navigateUp(allowActivityFinish = true) }) {
            // Binding `state` to `current` gives a stable value to smart-cast to `State.Loaded`.
            when (val current = state) {
                State.Loading -> Text("Loading…", Modifier.padding(16.dp))
                State.NotFound -> Text("This order could not be found.", Modifier.padding(16.dp))
                is State.Loaded -> Details(current, bannerState, model::setEvent, navigate)
            }
        }
    }

    @Composable
    private fun Details(
        state: State.Loaded,
        bannerState: AxsBannerState,
        sendEvent: (Event) -> Unit,
        navigate: (OrderDetailsDirections.() -> Nav) -> Unit,
    ) {
        val order = state.order
        // The card turns over when the ticket back is opened; its back shows once it has turned
        // past the half.
        val ticketBack = remember { mutableStateOf<String?>(null) }
        // Keyed on the order's unique id, so opening a different order resets the flip to the
        // front.
        val instantTicketBackVisible = remember(order.uniqueOrderId) { mutableStateOf(false) }
        val delayedTicketBackVisible = remember(order.uniqueOrderId) { mutableStateOf(false) }
        val cardRotation = animateFloatAsState(if (instantTicketBackVisible.value) 180f else 0f, label = "cardRotation")
        // Keyed on the animated value, so the effect restarts on every frame of the rotation.
        LaunchedEffect(cardRotation.value, block = OrderDetailsCardRotationEffect(cardRotation, delayedTicketBackVisible))
        LaunchedEffect(instantTicketBackVisible.value, block = OrderDetailsTicketBackVisibleEffect({ bannerState.dismiss() }, instantTicketBackVisible))
        // Each call sets the text and toggles the flip. A second call turns the card back to the
        // front. It is remembered per order so the toolbar's `remember` key below stays stable.
        val openTicketBack = remember(order.uniqueOrderId) {
            { text: String ->
                ticketBack.value = text
                instantTicketBackVisible.value = !instantTicketBackVisible.value
            }
        }

        Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
            Row(Modifier.fillMaxWidth().padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                @Suppress("UNCHECKED_CAST")
                val toolbar = remember(order, openTicketBack) {
                    OrderDetailsScreenToolbar(order, openTicketBack) as @Composable RowScope.(Boolean) -> Unit
                }
                toolbar(false)
            }
            AxsBanner(bannerState)
            // The venue title opens that venue's details.
            Text(
                order.event.venue.title,
                Modifier.clickable { navigate { venueDetails(order.event.venue) } }.padding(horizontal = 16.dp),
                color = MaterialTheme.colorScheme.primary,
            )
            HorizontalDivider(Modifier.padding(vertical = 8.dp))
            // Compares the tickets in state (those the view model lists as available) with all of
            // the order's tickets. For example, 2 held out of 4 reads "2 of 4 tickets".
            Text(
                "${state.tickets.size} of ${order.tickets.size} tickets",
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.padding(horizontal = 16.dp),
            )
            // With no tickets held, there is no pager and there are no action buttons.
            if (state.tickets.isNotEmpty()) {
                val pagerState = rememberPagerState { state.tickets.size }
                val shownPage = remember { mutableIntStateOf(0) }
                // Restarted only when `pagerState` changes. Its callback writes each reported page
                // into `shownPage`.
                LaunchedEffect(pagerState, block = OrderDetailsPagerSyncEffect(pagerState) { page -> shownPage.intValue = page })
                HorizontalPager(pagerState, Modifier.fillMaxWidth().padding(vertical = 8.dp)) { page ->
                    val ticket = state.tickets[page]
                    Column {
                        // Every page shares the same rotation and ticket-back text, so all cards
                        // flip together.
                        TicketCard(ticket, cardRotation.value, delayedTicketBackVisible.value, ticketBack.value)
                        // A ticket id that is absent from either map gives null, and that image is
                        // skipped.
                        TicketBarcode(state.barcodes[ticket.id], state.seatLocators[ticket.id], state.covidAgreementRequired) {
                            sendEvent(Event.AcceptCovidAgreement)
                        }
                    }
                }
                // Pages count from 0, so page 0 of 3 reads "1 / 3".
                Text(
                    "${shownPage.intValue + 1} / ${state.tickets.size}",
                    Modifier.padding(horizontal = 16.dp),
                    style = MaterialTheme.typography.labelMedium,
                )
                Row(Modifier.fillMaxWidth().padding(16.dp)) {
                    // One button per `Action`, in declaration order: Sell, Transfer, Refund,
                    // Donate. Each sends `Open`, which the view model turns into `Effect.Open`
                    // with the order. `handleEffect` then navigates.
                    Action.values().forEach { action ->
                        OutlinedButton(
                            onClick = { sendEvent(Event.Open(action)) },
                            modifier = Modifier.weight(1f).padding(end = 4.dp),
                        ) { Text(action.name) }
                    }
                }
            }
            // The wallet button shows only for orders opened as upcoming.
            if (state.upcoming) {
                OutlinedButton(onClick = { navigate { wallet(order) } }, modifier = Modifier.padding(horizontal = 16.dp)) {
                    Text(stringResource(R.string.axs_tickets_order_details_add_to_wallet))
                }
            }
            // Disabled while a reload is running, so reloads do not pile up.
            OutlinedButton(
                onClick = { sendEvent(Event.Reload) },
                enabled = !state.reloading,
                modifier = Modifier.padding(horizontal = 16.dp),
            ) { Text("Reload") }
        }
    }

    /**
     * A ticket's barcode and seat locator under its card, or, until the user accepts the event's
     * health and safety agreement, the agreement to accept.
     */
    @Composable
    private fun TicketBarcode(barcode: Bitmap?, seatLocator: Bitmap?, covidAgreementRequired: Boolean, accept: () -> Unit) {
        Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // The view model sets this flag when any ticket's barcode failed for want of the
            // agreement. The prompt therefore appears on every page, above any barcodes that did
            // generate.
            if (covidAgreementRequired) {
                Text(stringResource(R.string.axs_shared_covid_alert_message_start))
                OutlinedButton(onClick = accept) { Text(stringResource(R.string.axs_shared_covid_alert_btn)) }
            }
            barcode?.let { Image(it.asImageBitmap(), OrderDetailScreenTags.DescriptionTags.E_TICKET_BARCODE, Modifier.size(160.dp)) }
            seatLocator?.let { Image(it.asImageBitmap(), "Seat locator", Modifier.fillMaxWidth().height(80.dp)) }
        }
    }

    /** A ticket's card: its id and product in front, the event's ticket back once turned over. */
    @Composable
    private fun TicketCard(ticket: AXSTicket, rotation: Float, backVisible: Boolean, ticketBack: String?) {
        // The whole card turns about its vertical axis by the animated angle.
        Card(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp).height(160.dp).graphicsLayer { rotationY = rotation },
        ) {
            // When the back shows, the content gets a further 180°. Combined with the card's 180°,
            // this makes the back text read unmirrored.
            Column(Modifier.padding(16.dp).graphicsLayer { rotationY = if (backVisible) 180f else 0f }) {
                if (backVisible) {
                    Text(ticketBack.orEmpty())
                } else {
                    Text("Ticket ${ticket.id}", style = MaterialTheme.typography.titleMedium)
                    // A blank product id shows nothing.
                    if (ticket.productId.isNotBlank()) Text(ticket.productId)
                }
            }
        }
    }
}

/** The content of the toolbar's ticket back button. */
internal val TicketBackButtonContent: @Composable () -> Unit = {
    Icon(Icons.Outlined.Info, contentDescription = stringResource(R.string.axs_tickets_order_details_ticket_back))
}

/**
 * Acts on an effect of the order screen: opens the screen of the chosen action through the
 * screen's directions, or shows a failed reload on the banner (the cached order stays shown).
 * [setAlert] replaces the alert the screen shows.
 */
internal suspend fun handleEffect(
    effect: Effect,
    navigate: (OrderDetailsDirections.() -> Nav) -> Unit,
    order: AXSOrder,
    bannerState: AxsBannerState,
    context: Context,
    setAlert: (Alert?) -> Unit,
) {
    when (effect) {
        is Effect.Open -> {
            // Any open alert is cleared before the action's screen opens.
            setAlert(null)
            navigate {
                when (effect.action) {
                    // Navigation uses the order carried by the effect, not the `order` parameter.
                    Action.Sell -> sell(effect.order)
                    Action.Transfer -> transfer(effect.order)
                    Action.Refund -> refund(effect.order)
                    Action.Donate -> donate(effect.order)
                }
            }
        }
        is Effect.ShowError -> bannerState.show(
            AxsBannerData.AutoDismissable(
                BannerColorType.Error,
                context.getString(R.string.axs_tickets_order_details_reload_failed, order.event.title),
            )
        )
    }
}
