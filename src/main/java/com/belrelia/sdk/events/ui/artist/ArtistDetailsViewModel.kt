/*
 * Drives an artist details screen by loading the artist record and a three-event preview as
 * one-shot requests, while exposing a paged, sortable list of all the artist's events. The state
 * built in createInitialState derives the team, sports, video and genre flows from the artist
 * flow, so they emit only after a Loaded value arrives. Sort changes come in through handleEvent
 * and update sortOrder, and flatMapLatest then switches to a new paged query. Each Loaded artist
 * emission is also stored as recently viewed.
 */
package com.belrelia.sdk.events.ui.artist

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.auth.state.AuthManager
import com.belrelia.sdk.auth.state.AuthState
import com.belrelia.sdk.events.managers.MinorCategoryManager
import com.belrelia.sdk.events.managers.PagedEventsManager
import com.belrelia.sdk.events.managers.RecentlyViewedContentManager
import com.belrelia.sdk.events.managers.SearchManager
import com.belrelia.sdk.events.managers.VideoManager
import com.belrelia.sdk.events.ui.artist.ArtistDetailsContract.Event
import com.belrelia.sdk.events.ui.artist.ArtistDetailsContract.State
import com.belrelia.sdk.events.ui.artist.ArtistDetailsContract.VideoInfo
import com.belrelia.sdk.features.FeatureFlag
import com.belrelia.sdk.features.FeatureFlagManager
import com.belrelia.sdk.network.state.ConnectionProvider
import com.belrelia.sdk.shared.models.AXSArtist
import com.belrelia.sdk.shared.models.AXSEventCategory
import com.belrelia.sdk.shared.models.AXSMediaLink
import com.belrelia.sdk.shared.models.discovery.AXSSortOrder
import com.belrelia.sdk.ui.base.AxsLoadable
import com.belrelia.sdk.ui.base.BaseViewModel
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.createLoadableFlow
import com.belrelia.sdk.ui.providers.HomeLocationProvider
import com.belrelia.sdk.ui.utils.async.AsyncLoader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

/**
 * Manages artist details, upcoming events, and related media.
 */
internal class ArtistDetailsViewModel(
    private val artistId: String,
    private val searchManager: SearchManager,
    private val pagedEventsManager: PagedEventsManager,
    private val recentlyViewedContentManager: RecentlyViewedContentManager,
    private val homeLocationProvider: HomeLocationProvider,
    private val authManager: AuthManager,
    connectionProvider: ConnectionProvider,
    private val videoManager: VideoManager,
    private val minorCategoryManager: MinorCategoryManager,
    private val asyncLoader: AsyncLoader,
    private val featureFlagManager: FeatureFlagManager,
) : BaseViewModel<State, Event, UIEffect>() {
    /**
     * Shared by the exposed state and the allEvents query, and it starts at Date, so the first
     * paged load is sorted by date only.
     */
    private val sortOrder = MutableStateFlow<AXSSortOrder>(AXSSortOrder.Date)
    /**
     * Written only by the paged manager's results-count callback, so it reads 0 until that
     * callback first reports a count.
     */
    private val allEventsCount = MutableStateFlow(0)

    companion object {
        // Page size of the preview query, so page 1 is requested with three results per page.
        private const val UPCOMING_EVENTS_COUNT = 3
    }

    /**
     * reload runs here for the first fetch and is also handed to enableReloadOnConnectionRestore
     * along with the connection provider.
     */
    init {
        reload()
        loadUpcomingEvents()
        currentState.artistState.enableReloadOnConnectionRestore(connectionProvider, ::reload)
        // Loading and failure values are filtered out, so each successful load, including a later
        // reload, stores the artist again.
        currentState.artistState.filterIsInstance<AxsLoadable.Loaded<AXSArtist>>().map { it.data }.listen {
            recentlyViewedContentManager.storeArtistAsViewed(it)
        }
    }

    /**
     * The preview is sorted by distance, then date, from the home location as it is at call time.
     * Only a success writes upcomingEvents, so a failure leaves the previous list in place.
     */
    private fun loadUpcomingEvents() {
        asyncLoader.load(
            scope = viewModelScope,
            data = {
                searchManager
                    .getEventsForArtist(
                        artistId = artistId,
                        sortOrder = listOf(AXSSortOrder.Distance, AXSSortOrder.Date),
                        location = homeLocationProvider.homeLocation.value,
                        page = 1,
                        pageSize = UPCOMING_EVENTS_COUNT,
                    ).execute()
            },
        ) { result ->
            result.onSuccess { response ->
                currentState.upcomingEvents.value = response.results
            }
        }
    }

    /**
     * The result is written into artistState through the flow argument. This is the path used by
     * init, by connection restore and by Event.Reload.
     */
    internal fun reload() {
        asyncLoader.load(
            scope = viewModelScope,
            data = {
                searchManager.getArtistById(artistId).execute()
            },
            flow = currentState.artistState,
        )
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun createInitialState(): State {
        val artistState = createLoadableFlow<AXSArtist>()
        // Shared source for isTeam, isSports, videos and genreLabel, which all stay silent until
        // the artist has loaded.
        val artist =
            artistState
                .filterIsInstance<AxsLoadable.Loaded<AXSArtist>>()
                .map { it.data }

        // The home location is read once, as its current value, when this state is built; the
        // events are fetched again whenever the sort order changes.
        return State(
            artistState = artistState,
            allEvents =
                sortOrder.flatMapLatest { order ->
                    pagedEventsManager.getEventsForArtist(
                        artistId = artistId,
                        location = homeLocationProvider.homeLocation.value,
                        sortOrder = listOf(order),
                        onResultsCountChanged = { count -> allEventsCount.value = count },
                    )
                },
            allEventsCount = allEventsCount,
            isAuthorized =
                authManager.getAuthState().map { it is AuthState.Authorized },
            sortOrder = sortOrder,
            sortSupported = featureFlagManager.isFeatureEnabled(FeatureFlag.UnifiedSearchApi::class),
            isTeam = artist.map { it.isTeam },
            isSports = artist.map { it.category == AXSEventCategory.Sports },
            videos =
                artist.map {
                    // Keeps only Video links in their original order, so an artist with no video
                    // links yields an empty list.
                    it.links
                        .filter { link -> link.type == AXSMediaLink.Type.Video }
                        .map { link -> link.url }
                        .map { url ->
                            VideoInfo(url = url, thumbnailUrl = videoManager.getThumbnailUrl(url))
                        }
                },
            genreLabel =
                artist.map {
                    // genreLabel emits null when the artist has no minorCategory.
                    it.minorCategory?.let { minorCategory ->
                        minorCategoryManager.getCategoryLabel(minorCategory)
                    }
                },
        )
    }

    override fun handleEvent(event: Event) {
        // The base handling runs before the sort or reload handling below.
        super.handleEvent(event)
        // Choosing the order that is already set changes nothing, because MutableStateFlow ignores
        // equal values, so flatMapLatest does not refetch.
        when (event) {
            is Event.ChangeSortOrder -> sortOrder.value = event.order
            // Reload refetches only the artist record and leaves the upcoming-events preview as it
            // is.
            Event.Reload -> reload()
        }
    }
}
