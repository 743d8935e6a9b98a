package com.belrelia.sdk.events.ui.event

import com.belrelia.sdk.shared.models.AXSArtist
import com.belrelia.sdk.shared.models.AXSEvent

/**
 * The artists of an event for its lineup section, each with their most popular event when they
 * have one.
 */
data class Lineup(val artists: List<Artist>) {

    sealed class Artist {
        abstract val artist: AXSArtist
    }

    /** An artist and their most popular upcoming event. */
    data class ArtistEvent(override val artist: AXSArtist, val event: AXSEvent) : Artist()

    /** An artist with no upcoming event, or whose events could not be loaded. */
    data class ArtistNoEvents(override val artist: AXSArtist) : Artist()
}
