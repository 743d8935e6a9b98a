package com.belrelia.sdk.events.ui.venue

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.belrelia.sdk.shared.models.AXSVenue
import com.belrelia.sdk.ui.base.AxsLoadable
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavigator
import com.belrelia.sdk.ui.scaffolds.AxsLoadableScreen
import com.belrelia.sdk.ui.utils.callTo
import com.belrelia.sdk.ui.utils.launchShareIntent
import com.belrelia.sdk.ui.utils.openMap
import kotlinx.coroutines.flow.filterIsInstance

/**
 * The Details Screen of an [AXSVenue].
 */
internal object VenueDetailsScreen : AxsScreen<VenueDetailsViewModel> {

  @Composable
  override fun Show(model: VenueDetailsViewModel) {
    val state by model.state.collectAsState()
    val context = LocalContext.current
    val navigator = LocalNavigator.current

    val navDirections = remember { VenueDetailsDirections() }
    val venueState by state.venueState.collectAsState()
    // Holds the last loaded venue, starting at null, so content only receives data from a Loaded
    // state, while loading and error states are read from venueState above.
    val loadedVenue by state.venueState
      .filterIsInstance<AxsLoadable.Loaded<AXSVenue>>()
      .collectAsState(null)

    // Asks the view model to fetch the venue again, used as the retry action when loading fails.
    fun reloadVenue() = model.setEvent(VenueDetailsContract.Event.Reload)
    fun shareVenue(venue: AXSVenue) = context.launchShareIntent(venue.url.orEmpty())
    // Location may be null, so each coordinate and the address are passed through as nullable
    // values.
    fun openVenueMap(venue: AXSVenue) = context.openMap(
      venue.location?.latitude,
      venue.location?.longitude,
      venue.location?.addressLine
    )

    fun callVenue(phone: String) = context.callTo(phone)

    // The content lambda receives the loaded venue only after data is non-null.
    AxsLoadableScreen(
      isLoading = venueState is AxsLoadable.Loading,
      data = loadedVenue?.data,
      retry = { reloadVenue() }
    ) { venue ->
      val upcomingEventsCount by state.eventsCount.collectAsState(0)

      // Directions are resolved against one remembered VenueDetailsDirections instance before
      // being handed to the navigator.
      Loaded(
        venue,
        state.events,
        upcomingEventsCount,
        { openVenueMap(it) },
        { callVenue(it) },
        { direction -> navigator(direction(navDirections)) },
        { shareVenue(it) }
      )
    }
  }
}
