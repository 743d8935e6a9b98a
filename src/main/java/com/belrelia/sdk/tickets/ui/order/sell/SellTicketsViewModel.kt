/*
 * Runs the resale flow for one order in steps: choose the order, pick tickets, set a price, then
 * review and post the listing. Each UI event becomes a new State copy, mostly through the
 * companion helpers, which take the state to change and return a copy. Steps move forward and back
 * by the declaration order of Mode. The expiration and card screens report back through listeners
 * registered in init, and confirm sends a ListingRequest built from the state read at that moment,
 * with loading held true until the reply.
 */
package com.belrelia.sdk.tickets.ui.order.sell

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.bank.models.AXSCreditCard
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSTicket
import com.belrelia.sdk.tickets.api.tickets.ListingCard
import com.belrelia.sdk.tickets.api.tickets.ListingRequest
import com.belrelia.sdk.tickets.api.tickets.TicketsRepository
import com.belrelia.sdk.tickets.managers.OrdersManager
import com.belrelia.sdk.tickets.navigation.ExpirationArgs
import com.belrelia.sdk.tickets.ui.order.sell.SellTicketsContract.Effect
import com.belrelia.sdk.tickets.ui.order.sell.SellTicketsContract.Event
import com.belrelia.sdk.tickets.ui.order.sell.SellTicketsContract.Mode
import com.belrelia.sdk.tickets.ui.order.sell.SellTicketsContract.State
import com.belrelia.sdk.tickets.ui.order.sell.addcard.AddCreditCardContract
import com.belrelia.sdk.tickets.ui.order.sell.expiration.CustomExpirationDateContract
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The sell flow for the order [orderId], or, with none, for an order the user picks among the
 * upcoming ones that still hold tickets. The expiration and the card come back from their own
 * screens through the [messageQueue].
 */
internal class SellTicketsViewModel(
    private val orderId: String?,
    private val ordersManager: OrdersManager,
    private val messageQueue: MessageQueue,
    private val ticketsRepository: TicketsRepository,
) : BaseViewModel<State, Event, Effect>() {

    init {
        messageQueue.listen<CustomExpirationDateContract.ExpirationSelected> { message ->
            setState { copy(expiration = message.expiration) }
        }
        messageQueue.listen<AddCreditCardContract.CardAdded> { message ->
            setState { copy(card = message.card) }
            // The returned card is checked again, and handleCardErrors drops it when any field is
            // marked wrong, so a card with a bad field does not stay in the state.
            handleCardErrors(AddCreditCardContract.validate(message.card))
        }
        viewModelScope.launch {
            // Orders are reloaded from cache first; only the first value of upcomingOrders is
            // taken, so later emissions do not update availableOrders.
            ordersManager.reloadCachedOrders()
            val orders = ordersManager.upcomingOrders.first()
            // An explicit orderId wins; without one, or when getOrderById yields null, a lone
            // upcoming order is preselected. With no orderId and one upcoming order, that order is
            // chosen; with two or more, none is chosen and the user picks.
            val order = orderId?.let(ordersManager::getOrderById) ?: orders.singleOrNull()
            setState {
                val chosen = if (order != null) withOrder(this@SellTicketsViewModel, order, this) else this
                // withItems runs last and clears loading, whether or not an order was chosen.
                withItems(this@SellTicketsViewModel, orders, chosen)
            }
        }
    }

    override fun createInitialState(): State = State()

    override fun handleEvent(event: Event) {
        super.handleEvent(event)
        when (event) {
            is Event.SelectOrder -> setState { withOrder(this@SellTicketsViewModel, event.order, this) }
            is Event.ChangeTicketSelection -> setState {
                // The ticket is removed by id before being added back, so it is never listed
                // twice; selecting an already selected ticket moves it to the end.
                val others = selectedTickets.filter { it.id != event.ticket.id }
                copy(selectedTickets = if (event.isSelected) others + event.ticket else others)
            }
            is Event.ChangeSellTogether -> setState { copy(sellTogether = event.sellTogether) }
            is Event.ChangePrice -> setState {
                // A comma counts as the decimal separator: "12,50" parses to 12.5, while "abc"
                // gives a null price. The previous priceRange is kept.
                val price = event.text.replace(',', '.').toDoubleOrNull()
                val changed = withTicketPrice(selectedTickets, TicketPrice(price, ticketPrice?.priceRange), copy(priceText = event.text))
                // Errors already shown follow the typing; none appear before the first check.
                if (validationErrors.isEmpty()) changed
                else changed.copy(validationErrors = PriceValidationError.of(event.text, changed.ticketPrice))
            }
            is Event.ChangeListing -> setState { copy(listing = event.listing) }
            Event.Validate -> validate()
            // Without an end of resale the expiration screen is not opened, because ExpirationArgs
            // needs that bound.
            Event.ChooseExpiration -> currentState.endOfResale?.let { end ->
                setEffect { Effect.OpenExpiration(ExpirationArgs(currentState.expiration, end)) }
            }
            is Event.ChangeCardData -> (currentState.cardState as? MutableStateFlow)?.update { AddCreditCardContract.reduce(it, event.event) }
            // The add-card screen needs the order's region, so nothing opens before an order is
            // chosen.
            Event.AddCard -> currentState.order?.let { order -> setEffect { Effect.OpenAddCard(order.region) } }
            Event.Next -> next()
            Event.Back -> back()
            Event.Confirm -> confirm()
        }
    }

    /** Marks the card fields [cardErrors] holds as wrong (true) or right. */
    fun handleCardErrors(cardErrors: Map<AddCreditCardContract.CardValidationError, Boolean>) {
        setState { copy(cardErrors = cardErrors, card = if (cardErrors.values.any { it }) null else card) }
    }

    /** Marks the price errors [errors] holds (true) as shown. */
    fun handleErrors(errors: Map<PriceValidationError, Boolean>) {
        // Only keys marked true are kept; a map with no true value clears the errors shown.
        setState { copy(validationErrors = errors.filterValues { it }.keys) }
    }

    private fun validate() {
        setState { copy(validationErrors = PriceValidationError.of(priceText, ticketPrice)) }
    }

    private fun next() {
        // In Personalize the price errors are recomputed from the current text before canContinue
        // is checked.
        if (currentState.mode == Mode.Personalize) validate()
        val state = currentState
        if (!state.canContinue) return
        setState { copy(mode = Mode.values()[mode.ordinal + 1]) }
    }

    /** Posts the listing of the reviewed tickets at their price, expiration and payout card. */
    private fun confirm() {
        val state = currentState
        // Nothing is sent without an order and a parsed price per ticket. The loading check stops
        // a second tap from posting twice while a request runs.
        val order = state.order ?: return
        val price = state.ticketPrice?.pricePerTicket ?: return
        if (state.mode != Mode.Review || state.loading) return
        setState { copy(loading = true) }
        viewModelScope.launch {
            // The request uses the state captured before launch. Both a stored card id and entered
            // card data are sent when set, and the expiration goes as epoch milliseconds.
            val card = state.card
            val response = ticketsRepository.createListing(
                ListingRequest(
                    orderId = order.uniqueOrderId,
                    ticketIds = state.selectedTickets.map { it.id },
                    pricePerTicket = price,
                    sellTogether = state.sellTogether,
                    expirationDate = state.expiration?.date?.time,
                    cardId = state.selectedCard?.id,
                    card = card?.let { ListingCard(it.cardNumber, it.cardHolder, it.expirationMonth, it.expirationYear, it.securityCode) },
                ),
            ).execute()
            val listing = response.data
            setState { copy(loading = false, listing = listing ?: this.listing) }
            // Success needs returned data and no error; a failed call keeps the previous listing.
            setEffect { if (listing == null || response.error != null) Effect.ListingFailed else Effect.Listed }
        }
    }

    private fun back() {
        val mode = currentState.mode
        // The first step closes the flow; every other step returns to the previous Mode.
        if (mode == Mode.SelectSeats) setEffect { Effect.Close }
        else setState { copy(mode = Mode.values()[mode.ordinal - 1]) }
    }

    /**
     * withOrder reads the order's available tickets through the view model's ordersManager and
     * clears the selection and expiration, so switching orders never carries tickets over.
     */
    companion object {
        /** The state with the stored [card] chosen for the listing. */
        @JvmStatic
        fun withSelectedCard(viewModel: SellTicketsViewModel, card: AXSCreditCard, state: State): State =
            state.copy(selectedCard = card, cardErrors = emptyMap())

        /** The flow for [order]: its held tickets, none selected yet; resale ends when the event starts. */
        @JvmStatic
        fun withOrder(viewModel: SellTicketsViewModel, order: AXSOrder, state: State): State = state.copy(
            order = order,
            availableTickets = viewModel.ordersManager.getAvailableTicketsForOrder(order),
            selectedTickets = emptyList(),
            endOfResale = order.event.startDate,
            expiration = null,
        )

        /** [price] set for the listing of [tickets]. */
        @JvmStatic
        fun withTicketPrice(tickets: List<*>, price: TicketPrice, state: State): State =
            state.copy(selectedTickets = tickets.filterIsInstance<AXSTicket>(), ticketPrice = price)

        /** The loaded orders [items] to choose from. */
        @JvmStatic
        fun withItems(viewModel: SellTicketsViewModel, items: List<*>, state: State): State =
            state.copy(availableOrders = items.filterIsInstance<AXSOrder>(), loading = false)
    }
}
