package com.belrelia.sdk.events.managers

import com.belrelia.sdk.events.cache.CacheManager
import com.belrelia.sdk.events.models.RecentlyViewedContent
import com.belrelia.sdk.events.models.ViewedItem
import com.belrelia.sdk.shared.models.AXSArtist
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSVenue
import com.belrelia.sdk.time.TimeProvider
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Remembers the events, artists and venues the user opened, latest first, at most
 * [MAX_ITEMS] of each; opening one again moves it to the front.
 */
class RecentlyViewedContentManager(
    private val cacheManager: CacheManager,
    private val timeProvider: TimeProvider,
    private val searchManager: SearchManager,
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

    /**
     * Everything viewed, latest first: the artists, the venues and the events that have not ended
     * before today. Each such event is fetched again, so a change since it was viewed (a
     * cancellation, say) shows; one that cannot be fetched is listed as it was stored.
     */
    suspend fun getRecentlyViewedContent(): List<RecentlyViewedContent> = coroutineScope {
        val events = cacheManager.viewedEvents
            .filterNot { timeProvider.isBeforeToday(it.item.endDate) }
            .map { viewed ->
                async {
                    val event = searchManager.getEventById(viewed.item.id).execute().getOrDefault(viewed.item)
                    ViewedItem<RecentlyViewedContent>(RecentlyViewedContent.Event(event), viewed.timestamp)
                }
            }
            .awaitAll()
        val artists = cacheManager.viewedArtists.map { ViewedItem<RecentlyViewedContent>(RecentlyViewedContent.Artist(it.item), it.timestamp) }
        val venues = cacheManager.viewedVenues.map { ViewedItem<RecentlyViewedContent>(RecentlyViewedContent.Venue(it.item), it.timestamp) }
        (events + artists + venues).sortedByDescending { it.timestamp }.map { it.item }
    }

    private fun <T> store(items: List<ViewedItem<T>>, item: T, id: (T) -> String): List<ViewedItem<T>> =
        (listOf(ViewedItem(item, timeProvider.currentTimeInMillis)) + items.filter { id(it.item) != id(item) })
            .take(MAX_ITEMS)

    private companion object {
        const val MAX_ITEMS = 20
    }
}
