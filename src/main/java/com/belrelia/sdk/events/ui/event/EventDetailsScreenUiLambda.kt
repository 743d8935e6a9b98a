/*
 * Renders the event details screen for one mode, using the loaded event and callbacks passed to
 * the constructor. Event mode shows the full Loaded content, and the three other modes each show
 * one modal over it. The screen never changes mode itself: it sends OpenModal or CloseModal
 * through sendEvent, and a new mode must come back from outside through invoke. Offer picks and
 * other links go out through navigate, and share, venue and section callbacks are passed on
 * untouched.
 */
package com.belrelia.sdk.events.ui.event

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.belrelia.sdk.events.models.AXSOfferSale
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSOffer
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSVenue
import com.belrelia.sdk.ui.base.AxsLoadable
import com.belrelia.sdk.ui.navigation.Nav
import kotlinx.coroutines.flow.Flow

// Content shown for the current mode of the event details screen.
internal class EventDetailsScreenUiLambda(
    private val loadedState: AxsLoadable.Loaded<AXSEvent>,
    private val navigate: (EventDetailsDirections.() -> Nav) -> Unit,
    private val sendEvent: (EventDetailsContract.Event) -> Unit,
    private val offers: Flow<List<AXSOfferSale>>,
    private val state: EventDetailsContract.State,
    private val share: (AXSEvent) -> Unit,
    private val openVenueMap: (AXSVenue) -> Unit,
    private val callToVenue: (String) -> Unit,
    private val openSimilarEvents: (() -> Unit)?,
    private val onSectionVisibilityChanged: (ScreenSection, Boolean) -> Unit
) {

    /**
     * The when must cover every mode. MultipleOffers is matched with an is-check, so any value of
     * that type lands there. The other modes are matched by equality.
     */
    @Composable
    operator fun invoke(currentMode: EventDetailsContract.Mode) {
        when (currentMode) {
            EventDetailsContract.Mode.Event -> {
                // Each remember(sendEvent) keeps one lambda for as long as sendEvent stays the
                // same object. Without it, every recomposition would hand Loaded new callback
                // instances.
                Loaded(
                    event = loadedState.data,
                    state = state,
                    share = share,
                    navigate = navigate,
                    openVenueMap = openVenueMap,
                    callToVenue = callToVenue,
                    openOrder = remember(sendEvent) { { order: AXSOrder -> sendEvent(EventDetailsContract.Event.OpenOrder(order)) } },
                    openEventDescription = remember(sendEvent) { { sendEvent(EventDetailsContract.Event.OpenModal(EventDetailsContract.Mode.EventDescription)) } },
                    onShowOffers = remember(sendEvent) { { sendEvent(EventDetailsContract.Event.OpenModal(EventDetailsContract.Mode.MultipleOffers)) } },
                    openSimilarEvents = openSimilarEvents,
                    onSectionVisibilityChanged = onSectionVisibilityChanged
                )
            }
            // Closing the safety modal only sends CloseModal. The navigate callback is passed on
            // for the modal's own links.
            EventDetailsContract.Mode.SafetyModal -> {
                SafetyAcknowledgeModal(
                    event = loadedState.data,
                    navigate = navigate,
                    onClose = remember(sendEvent) { { sendEvent(EventDetailsContract.Event.CloseModal) } }
                )
            }
            is EventDetailsContract.Mode.MultipleOffers -> {
                // onOfferSelected is keyed on both navigate and loadedState. A new loaded state
                // rebuilds the lambda, so navigation to an offer always carries the current event.
                MultipleOffersModal(
                    offers = offers,
                    onOfferSelected = remember(navigate, loadedState) {
                        { offer: AXSOffer, url: String ->
                            navigate { this.offer(offer, url, loadedState.data) }
                        }
                    },
                    onClose = remember(sendEvent) { { sendEvent(EventDetailsContract.Event.CloseModal) } }
                )
            }
            // The description modal gets the same event data that Loaded shows, and only closes
            // through CloseModal.
            EventDetailsContract.Mode.EventDescription -> {
                EventDetailsModal(
                    event = loadedState.data,
                    onClose = remember(sendEvent) { { sendEvent(EventDetailsContract.Event.CloseModal) } }
                )
            }
        }
    }
}
