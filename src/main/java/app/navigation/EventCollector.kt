package app.navigation

import app.favorites.Favorite
import app.favorites.FavoritesSubscriptionManager
import kotlinx.coroutines.flow.FlowCollector

/**
 * The main view model's collector of the user's favourites (kind 6): each new list goes to the
 * favourites subscription manager, which syncs the changes with the server.
 */
class EventCollector(private val kind: Int, private val target: Any) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        (target as FavoritesSubscriptionManager).onFavoritesChanged(value as List<Favorite>)
    }
}
