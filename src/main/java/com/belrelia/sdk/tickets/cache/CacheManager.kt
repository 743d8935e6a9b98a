/*
 * Holds the tickets SDK's cached user data. Order history lives in a Gson file under the app cache
 * directory. Day-of-event overlays, the day-of-event notification and pending claims are
 * Gson-encoded entries in the provider's shared preferences, read and written through
 * SharedPrefsDelegate on each property access. On sign-out, onSignedOut clears all four stores.
 * clone builds a new instance over the same context and storage with a different Gson.
 */
package com.belrelia.sdk.tickets.cache

import android.content.Context
import com.belrelia.sdk.auth.providers.SignOutTracker
import com.belrelia.sdk.cache.CacheStorageProvider
import com.belrelia.sdk.tickets.models.AXSOrderHistory
import com.belrelia.sdk.utils.FlowSource
import com.belrelia.sdk.utils.GsonFileSource
import com.belrelia.sdk.utils.SharedPrefsDelegate
import com.google.gson.Gson
import java.io.File

class CacheManager(
    private val context: Context,
    private val cacheStorageProvider: CacheStorageProvider,
    gson: Gson = Gson()
) : SignOutTracker {
    private val ordersFile = File(context.cacheDir, ORDERS_CACHE_FILE)
    private val _orderHistory = GsonFileSource(gson, AXSOrderHistory::class.java, ordersFile)
    val orderHistory: FlowSource<AXSOrderHistory> = _orderHistory.asSource()

    var dayOfEventOverlays: DayOfEventOverlaysData? by SharedPrefsDelegate.ofGson(
        cacheStorageProvider.prefs, "com.belrelia.sdk.tickets.day_of_event.overlay", gson,
        DayOfEventOverlaysData::class.java
    )

    /**
     * This key has a different prefix from the other two preference keys; renaming it leaves
     * values already stored unread.
     */
    var dayOfEventNotification: DayOfEventData? by SharedPrefsDelegate.ofGson(
        cacheStorageProvider.prefs, "com.axssdk.tickets.day_of_event.notification", gson,
        DayOfEventData::class.java
    )

    var pendingClaims: PendingClaims? by SharedPrefsDelegate.ofGson(
        cacheStorageProvider.prefs, "com.belrelia.sdk.tickets.claims", gson, PendingClaims::class.java
    )

    override fun onSignedOut() {
        orderHistory.setData(null)
        dayOfEventOverlays = null
        dayOfEventNotification = null
        pendingClaims = null
    }

    /**
     * The copy uses the same file and keys, so both instances share the stored data.
     */
    fun clone(gson: Gson): CacheManager = CacheManager(context, cacheStorageProvider, gson)

    companion object {
        private const val ORDERS_CACHE_FILE = "com.belrelia.sdk.core.orders.json"
    }
}
