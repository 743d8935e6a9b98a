/*
 * Holds one recently viewed event, artist or venue; a when over these three subclasses needs no
 * else branch.
 */
package com.belrelia.sdk.events.models

import com.belrelia.sdk.shared.models.AXSArtist
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSVenue

sealed class RecentlyViewedContent {
    data class Event(val event: AXSEvent) : RecentlyViewedContent()
    data class Artist(val artist: AXSArtist) : RecentlyViewedContent()
    data class Venue(val venue: AXSVenue) : RecentlyViewedContent()
}
