package app.fragment

import app.favorites.Favorite
import javax.inject.Provider
import kotlinx.coroutines.flow.Flow

/** The user's favourites as the menus read and change them. */
interface FavoritesSource {
    /** Every favourite, again after each change. */
    fun getFavoritesList(): Flow<List<Favorite>>

    /** Adds the item to the favourites, or removes it when it is one already. */
    suspend fun toggle(item: FavoriteItem)
}

/** How the view models get the favourites: from the singleton component on first use. */
typealias InputHolder = Provider<FavoritesSource>
