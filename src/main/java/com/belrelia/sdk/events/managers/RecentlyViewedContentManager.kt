package com.belrelia.sdk.events.managers

import com.belrelia.sdk.events.cache.CacheManager
import com.belrelia.sdk.events.models.ViewedItem
import com.belrelia.sdk.shared.models.AXSArtist
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSVenue
import com.belrelia.sdk.time.TimeProvider

/**
 * Remembers the events, artists and venues the user opened, latest first, at most
 * [MAX_ITEMS] of each; opening one again moves it to the front.
 */
class RecentlyViewedContentManager(
    private val cacheManager: CacheManager,
    private val timeProvider: TimeProvider,
) {

    fun storeEventAsViewed(event: AXSEvent) {
        cacheManager.viewedEvents = store(cacheManager.viewedEvents, event) { it.id }
    }

    fun storeArtistAsViewed(artist: AXSArtist) {
        cacheManager.viewedArtists = store(cacheManager.viewedArtists, artist) { it.id }
    }

    fun storeVenueAsViewed(venue: AXSVenue) {
        cacheManager.viewedVenues = store(cacheManager.viewedVenues, venue) { it.id ?: it.title }
    }

    private fun <T> store(items: List<ViewedItem<T>>, item: T, id: (T) -> String): List<ViewedItem<T>> =
        (listOf(ViewedItem(item, timeProvider.currentTimeInMillis)) + items.filter { id(it.item) != id(item) })
            .take(MAX_ITEMS)

    private companion object {
        const val MAX_ITEMS = 20
    }
}
