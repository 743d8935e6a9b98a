/*
 * Describes the artist details screen as a UI state made of flows, plus the user events it
 * accepts. Only artistState and upcomingEvents are MutableStateFlows that can be written in place.
 * The other flows default to constants: allEvents uses flowOf(), which emits no paging data at
 * all, and sortOrder starts at AXSSortOrder.Date. sortSupported is a plain Boolean, not a flow.
 * VideoInfo pairs a video URL with an optional thumbnail.
 */
package com.belrelia.sdk.events.ui.artist

import com.belrelia.sdk.shared.models.AXSArtist
import com.belrelia.sdk.shared.models.discovery.AXSSortOrder
import com.belrelia.sdk.ui.base.AxsLoadable
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState
import com.belrelia.sdk.ui.base.createLoadableFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import androidx.paging.PagingData
import com.belrelia.sdk.shared.models.AXSEvent

/**
 * Artist details screen contract.
 */
object ArtistDetailsContract {

    /**
     * Screen UI state.
     */
    data class State(
        // Artist information
        val artistState: MutableStateFlow<AxsLoadable<AXSArtist>> = createLoadableFlow(),

        // Upcoming events
        val upcomingEvents: MutableStateFlow<List<AXSEvent>> = MutableStateFlow(emptyList()),
        val allEvents: Flow<PagingData<AXSEvent>> = flowOf(),
        val allEventsCount: Flow<Int> = flowOf(0),
        val isAuthorized: Flow<Boolean> = flowOf(false),

        // Sort order state
        val sortOrder: Flow<AXSSortOrder> = flowOf(AXSSortOrder.Date),
        val sortSupported: Boolean = true,

        val isTeam: Flow<Boolean> = flowOf(false),
        val isSports: Flow<Boolean> = flowOf(false),

        val videos: Flow<List<VideoInfo>> = flowOf(emptyList()),
        val genreLabel: Flow<String?> = flowOf(null),
        val similarArtists: Flow<List<AXSArtist>> = flowOf(emptyList())
    ) : UIState

    /**
     * User events.
     */
    sealed class Event : UIEvent {
        /**
         * Carries the sort order the user picked, which can differ from the Date default in State.
         */
        data class ChangeSortOrder(val order: AXSSortOrder) : Event()
        /**
         * Has no payload, so one object instance serves every reload request.
         */
        object Reload : Event()
    }

    /**
     * Video metadata for artist.
     */
    data class VideoInfo(
        val url: String,
        val thumbnailUrl: String?
    )
}
