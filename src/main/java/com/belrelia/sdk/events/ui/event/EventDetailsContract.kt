/*
 * Defines the event details screen's contract: the messages it sends out, the events the UI can
 * send in, the display modes it can be in and the state it exposes as flows. Event.OpenModal
 * carries a Mode. State keeps the user-opened modes in a mutable list, apart from the read-only
 * activeModes flow.
 */
package com.belrelia.sdk.events.ui.event

import com.belrelia.sdk.auth.models.AXSUserProfile
import com.belrelia.sdk.events.models.AXSOfferData
import com.belrelia.sdk.shared.models.AXSArtist
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSEventCategory
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.ui.UIMessage
import com.belrelia.sdk.ui.base.AxsLoadable
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState
import com.belrelia.sdk.ui.base.createLoadableFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf

object EventDetailsContract {

    /**
     * OpenSimilarEvents takes a nullable category, so the message can be sent for an event that
     * has no category.
     */
    sealed class Message : UIMessage {
        data class OpenOrder(val order: AXSOrder) : Message()

        data class OpenSimilarEvents(val category: AXSEventCategory?) : Message()

        /** The event asks its visitors to acknowledge its health and safety rules. */
        class OpenSafetyModal : Message()
    }

    sealed class Event : UIEvent {
        object Reload : Event()

        data class OpenModal(val mode: Mode) : Event()

        object CloseModal : Event()

        object OpenSimilarEvents : Event()

        data class OpenOrder(val order: AXSOrder) : Event()
    }

    /**
     * Mode.Event has the same simple name as the Event sealed class, so inside this object it must
     * be written as Mode.Event.
     */
    sealed class Mode {
        object MultipleOffers : Mode()

        object Event : Mode()

        object EventDescription : Mode()

        object SafetyModal : Mode()
    }

    /**
     * Groups the user profile with their order for this event and a ticket count; State holds it
     * as nullable.
     */
    data class TicketsData(
        val profile: AXSUserProfile,
        val orderForEvent: AXSOrder,
        val availableTicketsCount: Int,
    )

    /**
     * The defaults give a usable state before anything loads: only Mode.Event is active, no modes
     * are user-triggered, there are no offers and the tickets data is null.
     */
    data class State(
        val eventState: MutableStateFlow<AxsLoadable<AXSEvent>> = createLoadableFlow(),
        val activeModes: Flow<List<Mode>> = flowOf(listOf(Mode.Event)),
        val userTriggeredModes: MutableStateFlow<List<Mode>> = MutableStateFlow(emptyList()),
        val artistsLineup: MutableStateFlow<AxsLoadable<Lineup>> = createLoadableFlow(),
        val offer: Flow<AXSOfferData> = flowOf(AXSOfferData.NoOffers),
        val ticketsData: Flow<TicketsData?> = flowOf(null),
    ) : UIState
}
