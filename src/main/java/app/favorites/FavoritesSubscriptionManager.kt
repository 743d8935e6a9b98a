package app.favorites

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Keeps the server's copy of the favourites and the favourites' Pinpoint attribute in step with
 * the Favorites table: the main view model collects [favoritesRepository]'s favourites and hands
 * each list to [onFavoritesChanged].
 */
class FavoritesSubscriptionManager(
    val favoritesRepository: FavoritesRepository,
    val sessionManager: MyScheduleAttributeUpdater,
) {

    private val mutex = Mutex()

    /**
     * The item ids the server holds for this device as far as this run knows; null until the
     * first list arrives, when every favourite is sent (adding one twice is harmless).
     */
    private var synced: Set<Int>? = null

    /**
     * Sends the server the favourites added and removed since the last list, then the whole list
     * to Pinpoint. A call that failed is retried with the next list.
     */
    suspend fun onFavoritesChanged(favorites: List<Favorite>) = mutex.withLock {
        val ids = favorites.map { it.itemId }.toSet()
        val known = synced
        val now = known.orEmpty().toMutableSet()
        for (itemId in if (known == null) ids else ids - known) {
            if (favoritesRepository.subscribe(itemId)) now += itemId
        }
        for (itemId in known.orEmpty() - ids) {
            if (favoritesRepository.unsubscribe(itemId)) now -= itemId
        }
        synced = now
        sessionManager.updateEventCategories(ids.toList())
    }
}
