package com.belrelia.sdk.events.ui.venue

import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSVenue
import com.belrelia.sdk.ui.base.AxsLoadable
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState
import com.belrelia.sdk.ui.base.createLoadableFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import androidx.paging.PagingData as k0

/**
 * Contract of the VenueDetails screen.
 *
 *
 * It defines the State & Events of the Screen + Initial state.
 */
object VenueDetailsContract {

  /**
   * The State of the Screen.
   *
   * @param events The events of the Venue.
   * @param eventsCount The number of the Upcoming events of the Venue.
   * @param venueState The loading state of the Venue.
   */
  data class State(
    val events: Flow<k0<AXSEvent>> = flowOf(),
    val eventsCount: Flow<Int> = flowOf(0),
    val venueState: StateFlow<AxsLoadable<AXSVenue>> = createLoadableFlow()
  ) :
    UIState

  /**
   * The Events of the Screen.
   */
  sealed class Event : UIEvent {
    /** An Event which can be fired to refresh the data inside the screen. */
    object Reload : Event()
  }
}
