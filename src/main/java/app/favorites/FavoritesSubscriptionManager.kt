package app.favorites

/**
 * Keeps the favourites' Pinpoint attribute in step with the Favorites table: the main view model
 * collects [favoritesRepository]'s favourites and hands each list to [onFavoritesChanged].
 */
class FavoritesSubscriptionManager(
    val favoritesRepository: FavoritesDao,
    val sessionManager: MyScheduleAttributeUpdater,
) {

    /** Sends the item ids of [favorites] as the user's favourite events. */
    suspend fun onFavoritesChanged(favorites: List<Favorite>) {
        sessionManager.updateEventCategories(favorites.map { it.itemId })
    }
}
