/*
 * Declares the UI contract for a listing details screen: a state that is either Loading or Loaded,
 * the user events sent in, the one-off effects sent out, and the messages it can show. Loaded is
 * an immutable data class, so changes produce copies, while fees, cards and delete/update progress
 * are held as StateFlows that can emit on their own.
 */
package com.belrelia.sdk.tickets.ui.order.sell.details

import com.belrelia.sdk.shared.models.AXSOfferListing
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSTicket
import com.belrelia.sdk.shared.models.AXSTime
import com.belrelia.sdk.tickets.ui.order.sell.PriceValidationError
import com.belrelia.sdk.tickets.ui.order.sell.TicketPrice
import com.belrelia.sdk.ui.UIMessage
import com.belrelia.sdk.ui.base.AxsLoadable
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState
import com.belrelia.sdk.ui.base.createLoadableFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object ListingDetailsContract {
    sealed class State : UIState {
        object Loading : State()
        /**
         * initialListing defaults to listing, so a Loaded built without it starts with both equal;
         * the delete and update flows default to Loaded(Unit), so neither operation appears to be
         * in progress at first.
         */
        data class Loaded(
            val isSold: Boolean = false,
            val order: AXSOrder,
            val tickets: List<AXSTicket>,
            val listing: AXSOfferListing,
            val initialListing: AXSOfferListing = listing,
            val endOfResale: AXSTime = AXSTime(),
            val availableCards: StateFlow<AxsLoadable<List<ListingDetailsCardDataModel>>> =
                createLoadableFlow(emptyList()),
            val availableExpirationOptions: List<AXSOfferListing.Expiration> = emptyList(),
            val fees: StateFlow<AxsLoadable<ListingFees>> = createLoadableFlow(),
            val hasUnsavedChanges: Boolean = false,
            val isEditing: Boolean = false,
            val creditCardSupported: Boolean = true,
            val ticketPrice: TicketPrice? = null,
            val sellTogether: Boolean = false,
            val validationErrors: Set<PriceValidationError> = setOf(),
            val deleteListingState: StateFlow<AxsLoadable<Unit>> = MutableStateFlow(AxsLoadable.Loaded(Unit)),
            val updateListingState: StateFlow<AxsLoadable<Unit>> = MutableStateFlow(AxsLoadable.Loaded(Unit)),
        ) : State()
    }

    sealed class Event : UIEvent {
        object DeleteListing : Event()
        object Edit : Event()
        /**
         * Carries a whole replacement listing rather than a single changed field.
         */
        data class ChangeListingData(val listing: AXSOfferListing) : Event()
        object CancelEditing : Event()
        object UpdateListing : Event()
    }

    sealed class Effect : UIEffect {
        /**
         * The throwable is nullable, so handlers must cope with an error that has no cause
         * attached.
         */
        data class ShowError(val e: Throwable?) : Effect()
        object ListingDetailsFetchingError : Effect()
        object GoBack : Effect()
    }

    enum class Message : UIMessage {
        ListingRetracted,
        ListingUpdated,
    }
}
