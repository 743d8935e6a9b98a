/*
 * Keeps the state of a venue screen. The venue is loaded into a loadable flow by fetching a
 * one-item page of the venue's events and reading the venue from that event. The event list comes
 * as paged data from the paged events manager, and its count callback fills eventsCount. The init
 * block sets up a reload when the connection returns and records each loaded venue as recently
 * viewed, then starts the first load. A Reload event runs the same load again.
 */
package com.belrelia.sdk.events.ui.venue

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.events.managers.PagedEventsManager
import com.belrelia.sdk.events.managers.RecentlyViewedContentManager
import com.belrelia.sdk.events.managers.SearchManager
import com.belrelia.sdk.network.state.ConnectionProvider
import com.belrelia.sdk.shared.models.AXSVenue
import com.belrelia.sdk.ui.base.AxsLoadable
import com.belrelia.sdk.ui.base.BaseViewModel
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.createLoadableFlow
import com.belrelia.sdk.ui.utils.async.AsyncLoader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Loads a venue and pages through its upcoming events. The venue is read from its first upcoming
 * event, so a venue without events fails to load.
 */
internal class VenueDetailsViewModel(
    private val venueId: String,
    private val searchManager: SearchManager,
    private val pagedEventsManager: PagedEventsManager,
    private val recentlyViewedContentManager: RecentlyViewedContentManager,
    private val asyncLoader: AsyncLoader,
    connectionProvider: ConnectionProvider,
) : BaseViewModel<VenueDetailsContract.State, VenueDetailsContract.Event, UIEffect>() {

    /**
     * The same flow that reload writes is handed to the state, so the screen sees every loading,
     * loaded and failed value.
     */
    private val venueState = createLoadableFlow<AXSVenue>()

    /** The total of the venue's upcoming events, as the pages report it. */
    private val eventsCount = MutableStateFlow(0)

    init {
        // Passing ::reload means a restored connection reruns the same one-event venue request.
        venueState.enableReloadOnConnectionRestore(connectionProvider, ::reload)
        // Only Loaded values pass the filter, so loading and failure states are never stored as
        // viewed.
        venueState.filterIsInstance<AxsLoadable.Loaded<AXSVenue>>().listen {
            recentlyViewedContentManager.storeVenueAsViewed(it.data)
        }
        // Called last in init, so the reconnect hook and the viewed listener are in place before
        // the first load starts.
        reload()
    }

    private fun reload() {
        // A page of size 1 asks for a single event. first() throws on an empty results list, and
        // mapCatching turns that into a failure, which the loader writes to venueState.
        asyncLoader.load(
            scope = viewModelScope,
            data = {
                searchManager.getEventsForVenue(page = 1, pageSize = 1, venueId = venueId).execute()
                    .mapCatching { response -> response.results.first().venue }
            },
            flow = venueState,
        )
    }

    /**
     * The paged events come straight from the manager. Each count it reports is written to
     * eventsCount, the flow that the state exposes.
     */
    override fun createInitialState(): VenueDetailsContract.State = VenueDetailsContract.State(
        events = pagedEventsManager.getEventsForVenue(venueId) { count -> eventsCount.value = count },
        eventsCount = eventsCount,
        venueState = venueState,
    )

    override fun handleEvent(event: VenueDetailsContract.Event) {
        // The base class handles each event first, before the Reload case here.
        super.handleEvent(event)
        when (event) {
            VenueDetailsContract.Event.Reload -> reload()
        }
    }
}
