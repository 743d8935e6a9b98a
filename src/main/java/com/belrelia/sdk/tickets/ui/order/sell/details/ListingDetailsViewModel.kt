package com.belrelia.sdk.tickets.ui.order.sell.details

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.shared.models.AXSOfferListing
import com.belrelia.sdk.tickets.managers.OrdersManager
import com.belrelia.sdk.tickets.ui.order.sell.details.ListingDetailsContract.Effect
import com.belrelia.sdk.tickets.ui.order.sell.details.ListingDetailsContract.Event
import com.belrelia.sdk.tickets.ui.order.sell.details.ListingDetailsContract.State
import com.belrelia.sdk.ui.base.BaseViewModel
import kotlinx.coroutines.launch

/**
 * The listing [listingId] of the order [orderId]: the order and its held tickets from the order
 * history, the listing as far as the app knows it (its id), and its editing. The resale ends when
 * the event starts.
 */
internal class ListingDetailsViewModel(
    private val orderId: String?,
    private val listingId: String?,
    private val ordersManager: OrdersManager,
) : BaseViewModel<State, Event, Effect>() {

    init {
        viewModelScope.launch {
            ordersManager.reloadCachedOrders()
            val order = orderId?.let(ordersManager::getOrderById)
            if (order == null || listingId == null) {
                setEffect { Effect.ListingDetailsFetchingError }
            } else {
                setState {
                    State.Loaded(
                        order = order,
                        tickets = ordersManager.getAvailableTicketsForOrder(order),
                        listing = AXSOfferListing(id = listingId),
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
                state.copy(listing = event.listing, hasUnsavedChanges = event.listing != state.initialListing)
            }
            Event.CancelEditing -> setState {
                state.copy(listing = state.initialListing, isEditing = false, hasUnsavedChanges = false)
            }
            // The SDK's API has no listing endpoints (nothing to update or retract a listing with),
            // so these two change nothing; the screen does not offer them.
            Event.UpdateListing, Event.DeleteListing -> Unit
        }
    }
}
