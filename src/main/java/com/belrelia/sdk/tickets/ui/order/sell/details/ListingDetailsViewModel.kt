/*
 * Loads the order from the order history once at creation. It becomes Loaded with the tickets
 * whose listing matches listingId, or emits a fetching error. Edits replace the listing in the
 * Loaded state and track whether it differs from initialListing. Update and retract call the
 * repository and, on success, reload the orders without cache before ending editing or closing.
 * Events that arrive before the state is Loaded are ignored.
 */
package com.belrelia.sdk.tickets.ui.order.sell.details

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.shared.models.AXSOfferListing
import com.belrelia.sdk.tickets.api.tickets.TicketsRepository
import com.belrelia.sdk.tickets.managers.OrdersManager
import com.belrelia.sdk.tickets.ui.order.sell.details.ListingDetailsContract.Effect
import com.belrelia.sdk.tickets.ui.order.sell.details.ListingDetailsContract.Event
import com.belrelia.sdk.tickets.ui.order.sell.details.ListingDetailsContract.State
import com.belrelia.sdk.ui.base.BaseViewModel
import kotlinx.coroutines.launch

/**
 * The listing [listingId] of the order [orderId]: the order and the tickets offered in it from the
 * order history, the listing as its tickets hold it, its editing and its retraction. The resale
 * ends when the event starts.
 */
internal class ListingDetailsViewModel(
    private val orderId: String?,
    private val listingId: String?,
    private val ordersManager: OrdersManager,
    private val ticketsRepository: TicketsRepository,
) : BaseViewModel<State, Event, Effect>() {

    init {
        viewModelScope.launch {
            ordersManager.reloadCachedOrders()
            val order = orderId?.let(ordersManager::getOrderById)
            // With listingId null this filter would match tickets that have no listing, which the
            // null check below rules out.
            val tickets = order?.tickets.orEmpty().filter { it.listing?.id == listingId }
            if (order == null || listingId == null || tickets.isEmpty()) {
                setEffect { Effect.ListingDetailsFetchingError }
            } else {
                setState {
                    State.Loaded(
                        order = order,
                        tickets = tickets,
                        listing = tickets.first().listing ?: AXSOfferListing(id = listingId),
                        endOfResale = order.event.startDate,
                    )
                }
            }
        }
    }

    override fun createInitialState(): State = State.Loading

    override fun handleEvent(event: Event) {
        super.handleEvent(event)
        val state = currentState as? State.Loaded ?: return
        when (event) {
            Event.Edit -> setState { state.copy(isEditing = true) }
            is Event.ChangeListingData -> setState {
                // hasUnsavedChanges compares against initialListing, and the screen's Save button
                // follows it.
                state.copy(listing = event.listing, hasUnsavedChanges = event.listing != state.initialListing)
            }
            Event.CancelEditing -> setState {
                state.copy(listing = state.initialListing, isEditing = false, hasUnsavedChanges = false)
            }
            Event.UpdateListing -> update(state)
            Event.DeleteListing -> retract(state)
        }
    }

    /** Stores the edited listing at the marketplace; editing ends with the listing as stored. */
    private fun update(state: State.Loaded) {
        // A listing without an id is not sent.
        if (state.listing.id == null) return
        viewModelScope.launch {
            val response = ticketsRepository.updateListing(state.order.uniqueOrderId, state.listing).execute()
            val listing = response.data
            if (listing == null || response.error != null) {
                setEffect { Effect.ShowError(null) }
                return@launch
            }
            // The orders are reloaded before the state changes. The new state is built from the
            // state captured when Save was tapped, with both listing and initialListing set to the
            // stored listing.
            ordersManager.reloadOrders(useCache = false)
            setState { state.copy(listing = listing, initialListing = listing, isEditing = false, hasUnsavedChanges = false) }
        }
    }

    /** Retracts the listing at the marketplace; once the order history has it back, the screen closes. */
    private fun retract(state: State.Loaded) {
        val id = state.listing.id ?: return
        viewModelScope.launch {
            // Only an error in the response counts as a failure here; the returned data is not
            // read.
            val response = ticketsRepository.deleteListing(state.order.uniqueOrderId, id).execute()
            if (response.error != null) {
                setEffect { Effect.ShowError(null) }
                return@launch
            }
            ordersManager.reloadOrders(useCache = false)
            setEffect { Effect.GoBack }
        }
    }
}
