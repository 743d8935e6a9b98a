package com.belrelia.sdk.tickets.ui.order.sell

import com.belrelia.sdk.bank.models.AXSCreditCard
import com.belrelia.sdk.shared.models.AXSOfferListing
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSRegionData
import com.belrelia.sdk.shared.models.AXSTicket
import com.belrelia.sdk.shared.models.AXSTime
import com.belrelia.sdk.tickets.navigation.ExpirationArgs
import com.belrelia.sdk.tickets.ui.order.sell.addcard.AddCreditCardContract
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The sell flow: pick the order and its seats, set the price and the listing's expiration, add the
 * payment card, and review the listing.
 */
object SellTicketsContract {

    /** The steps of the flow, in order. */
    enum class Mode {
        SelectSeats,
        Personalize,
        Review,
    }

    /** Whether the seller has to give a card, and whether one is on file. */
    enum class CardsSupportState {
        NotSupported,
        NewSeller,
        ReturningSeller,
    }

    /** The bottom sheets the steps open. */
    enum class BottomSheetMode {
        Split,
        Expiration,
        CreditCards,
        CreditCardExplanation,
        CreditCardExpirationDate,
        PriceExplanation,
    }

    data class State(
        val mode: Mode = Mode.SelectSeats,
        val loading: Boolean = true,
        /** The orders with tickets the user still holds, to choose from when none was given. */
        val availableOrders: List<AXSOrder> = emptyList(),
        val order: AXSOrder? = null,
        val availableTickets: List<AXSTicket> = emptyList(),
        val selectedTickets: List<AXSTicket> = emptyList(),
        /** Whether the selected seats may only be bought together. */
        val sellTogether: Boolean = false,
        val listing: AXSOfferListing = AXSOfferListing(),
        val priceText: String = "",
        val ticketPrice: TicketPrice? = null,
        val validationErrors: Set<PriceValidationError> = emptySet(),
        /** When the listing ends; null lists it until the end of resale. */
        val expiration: AXSTime? = null,
        /** The end of resale: the event's start. */
        val endOfResale: AXSTime? = null,
        val creditCardSupportState: CardsSupportState = CardsSupportState.NewSeller,
        val card: AddCreditCardContract.State? = null,
        /** A stored card chosen for the listing instead of a new one. */
        val selectedCard: AXSCreditCard? = null,
        val cardErrors: Map<AddCreditCardContract.CardValidationError, Boolean> = emptyMap(),
        /** The card form of the flow's card step, changed field by field (Event.ChangeCardData). */
        val cardState: StateFlow<AddCreditCardContract.State> = MutableStateFlow(AddCreditCardContract.State()),
    ) : UIState {
        /** Whether the current step is complete, so the flow can go on to the next. */
        val canContinue: Boolean
            get() = when (mode) {
                Mode.SelectSeats -> order != null && selectedTickets.isNotEmpty()
                Mode.Personalize -> ticketPrice?.pricePerTicket != null && validationErrors.isEmpty() &&
                    (creditCardSupportState == CardsSupportState.NotSupported || card != null || selectedCard != null)
                Mode.Review -> false
            }
    }

    sealed class Event : UIEvent {
        data class SelectOrder(val order: AXSOrder) : Event()
        data class ChangeTicketSelection(val ticket: AXSTicket, val isSelected: Boolean) : Event()
        data class ChangeSellTogether(val sellTogether: Boolean) : Event()
        data class ChangePrice(val text: String) : Event()
        data class ChangeListing(val listing: AXSOfferListing) : Event()
        object Validate : Event()
        object ChooseExpiration : Event()
        object AddCard : Event()
        data class ChangeCardData(val event: AddCreditCardContract.Event) : Event()
        object Next : Event()
        object Back : Event()
        /** Lists the reviewed tickets for resale. */
        object Confirm : Event()
    }

    sealed class Effect : UIEffect {
        data class OpenExpiration(val args: ExpirationArgs) : Effect()
        data class OpenAddCard(val region: AXSRegionData) : Effect()
        object Close : Effect()
        /** The listing was made. */
        object Listed : Effect()
        /** The listing could not be made. */
        object ListingFailed : Effect()
    }

    /** What a step asks of the screen that hosts it. */
    sealed class ModeMessage {
        data class ShowModal(val mode: BottomSheetMode) : ModeMessage()
    }
}
