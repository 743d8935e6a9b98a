/*
 * Each list property is backed by a SharedPrefsDelegate over provider.prefs under its own key, and
 * gson turns the list into JSON and back through the list's TypeToken.
 */
package com.belrelia.sdk.events.cache

import com.belrelia.sdk.cache.CacheStorageProvider
import com.belrelia.sdk.events.models.ViewedItem
import com.belrelia.sdk.shared.models.AXSArtist
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSVenue
import com.belrelia.sdk.utils.SharedPrefsDelegate
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Persists the events plugin's data in the SDK's preferences: the events, artists and venues the
 * user viewed, each with when it was viewed, as JSON.
 */
class CacheManager(cacheStorageProvider: CacheStorageProvider) {
    /**
     * A plain Gson with no adapters registered, so the stored models are written and read by
     * reflection.
     */
    private val gson = Gson()

    /**
     * The anonymous TypeToken keeps the element type ViewedItem<AXSEvent>, so Gson can rebuild the
     * elements. Assigning the property stores the whole list again.
     */
    var viewedEvents: List<ViewedItem<AXSEvent>> by list(cacheStorageProvider, KEY_VIEWED_EVENTS, object : TypeToken<List<ViewedItem<AXSEvent>>>() {})

    var viewedArtists: List<ViewedItem<AXSArtist>> by list(cacheStorageProvider, KEY_VIEWED_ARTISTS, object : TypeToken<List<ViewedItem<AXSArtist>>>() {})

    var viewedVenues: List<ViewedItem<AXSVenue>> by list(cacheStorageProvider, KEY_VIEWED_VENUES, object : TypeToken<List<ViewedItem<AXSVenue>>>() {})

    /**
     * Stored JSON that can't be read falls back to an empty list through fromJsonOrDefault.
     */
    private fun <T> list(provider: CacheStorageProvider, key: String, type: TypeToken<List<T>>) =
        SharedPrefsDelegate.ofObj<List<T>>(
            provider.prefs,
            key,
            { gson.toJson(it, type.type) },
            { SharedPrefsDelegate.fromJsonOrDefault(gson, it, type.type) { emptyList() } },
            { emptyList() },
        )

    /**
     * Renaming a key leaves the lists stored under the old key unread.
     */
    private companion object {
        const val KEY_VIEWED_EVENTS = "axs_events_viewed_events"
        const val KEY_VIEWED_ARTISTS = "axs_events_viewed_artists"
        const val KEY_VIEWED_VENUES = "axs_events_viewed_venues"
    }
}
