/*
 * Renders the listing personalization mode of the sell flow by handing ListingDetailsInput a
 * snapshot built from the sell state. It reads the available cards and validation errors as flows,
 * turns the card loading state into a plain list plus a loading flag, and passes along the current
 * listing, order, price and seller type. Listing edits and validation requests go back as events.
 * Modal requests are turned into ShowModal messages, one bottom sheet per ListingDetailsModal
 * constant.
 */
package com.belrelia.sdk.tickets.ui.order.sell.modes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.belrelia.sdk.shared.models.AXSOfferListing
import com.belrelia.sdk.tickets.R
import com.belrelia.sdk.tickets.ui.order.sell.SellTicketsContract
import com.belrelia.sdk.tickets.ui.shared.flows.AxsTicketsFlowMode
import com.belrelia.sdk.ui.base.AxsLoadable

internal object PersonalizeListingMode : AxsTicketsFlowMode<
    SellTicketsContract.State,
    SellTicketsContract.Event,
    SellTicketsContract.ModeMessage,
    > {

    @Composable
    override fun getTitle(): String {
        return stringResource(
            R.string.axs_resale_sell_menu_personalize,
        )
    }

    @Composable
    override fun Show(
        state: SellTicketsContract.State,
        sendEvent: (SellTicketsContract.Event) -> Unit,
        sendEffect: (SellTicketsContract.ModeMessage) -> Unit,
    ) {
        val listing = state.listing

        // availableCards is a StateFlow of AxsLoadable, so a change in loading state recomposes
        // this mode.
        val cardsState by state.availableCards.collectAsState()
        // Declared without a value and set in every branch below, so the compiler checks that each
        // case assigns it exactly once.
        val isLoading: Boolean
        // Loaded yields its data with isLoading false. Loading yields an empty list with isLoading
        // true. Any other state yields an empty list with isLoading false, so the input shows no
        // cards and no spinner.
        val cards = when (val newValue = cardsState) {
            is AxsLoadable.Loaded -> {
                isLoading = false
                newValue.data
            }

            is AxsLoadable.Loading -> {
                isLoading = true
                emptyList()
            }

            else -> {
                isLoading = false
                emptyList()
            }
        }

        // This is kept as a State and read through value below, so the read happens during
        // composition and still tracks changes.
        val errorsState = state.validationErrors.collectAsState()

        val selectedTickets = state.selectedTickets
        // Throws if the order is null, so the order must be set in state before this mode is
        // shown.
        val order = state.order!!

        val sellTogether = state.sellTogether
        // True only for the ReturningSeller support state; every other state is treated as a new
        // seller.
        val isReturningSeller =
            state.creditCardSupportState == SellTicketsContract.CardsSupportState.ReturningSeller
        val ticketPrice = state.ticketPrice
        // Only the first validation error is passed on, and it is null when the list is empty,
        // e.g. errors [A, B] give A.
        val priceError = errorsState.value.firstOrNull()

        ListingDetailsInput(
            listing = listing,
            selectedTickets = selectedTickets,
            order = order,
            cards = cards,
            isLoading = isLoading,
            sellTogether = sellTogether,
            isReturningSeller = isReturningSeller,
            ticketPrice = ticketPrice,
            validationError = priceError,
            onListingChange = remember(sendEvent) {
                { listing: AXSOfferListing ->
                    sendEvent(SellTicketsContract.Event.ChangeListing(listing))
                }
            },
            onShowModal = remember(sendEffect) {
                { modal: ListingDetailsModal ->
                    when (modal) {
                        // This when covers every ListingDetailsModal constant, so a new constant
                        // needs its own branch mapping it to a BottomSheetMode of the same name.
                        ListingDetailsModal.Split -> {
                            sendEffect(SellTicketsContract.ModeMessage.ShowModal(SellTicketsContract.BottomSheetMode.Split))
                        }

                        ListingDetailsModal.Expiration -> {
                            sendEffect(SellTicketsContract.ModeMessage.ShowModal(SellTicketsContract.BottomSheetMode.Expiration))
                        }

                        ListingDetailsModal.CreditCards -> {
                            sendEffect(SellTicketsContract.ModeMessage.ShowModal(SellTicketsContract.BottomSheetMode.CreditCards))
                        }

                        ListingDetailsModal.CreditCardExplanation -> {
                            sendEffect(SellTicketsContract.ModeMessage.ShowModal(SellTicketsContract.BottomSheetMode.CreditCardExplanation))
                        }

                        ListingDetailsModal.CreditCardExpirationDate -> {
                            sendEffect(
                                SellTicketsContract.ModeMessage.ShowModal(
                                    SellTicketsContract.BottomSheetMode.CreditCardExpirationDate,
                                ),
                            )
                        }

                        ListingDetailsModal.PriceExplanation -> {
                            sendEffect(SellTicketsContract.ModeMessage.ShowModal(SellTicketsContract.BottomSheetMode.PriceExplanation))
                        }
                    }
                }
            },
            onValidate = remember(sendEvent) {
                {
                    // Validation is requested as an event; the resulting errors return through
                    // validationErrors, which this mode collects above.
                    sendEvent(SellTicketsContract.Event.Validate)
                }
            },
        )
    }
}
