/*
 * Builds navigation directions from the venue screen; event() wraps a navigate call to the SDK's
 * event details route, passing the chosen event as EventArgs.
 */
package com.belrelia.sdk.events.ui.venue

import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.events.events
import com.belrelia.sdk.events.navigation.EventArgs
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.ui.navigation.NavDirections

class VenueDetailsDirections internal constructor() : NavDirections() {

  fun event(event: AXSEvent) = navDirection {
    it.navigate(
      route = AXSSdk.events.navigation.eventDetails,
      args = EventArgs(event = event)
    )
  }
}
