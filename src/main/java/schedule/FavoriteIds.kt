package schedule

import app.favorites.FavoritesDao
import dispatch.DispatcherProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/** The ids of the items in the user's schedule (the favourites table), emitted again after every change. */
class FavoriteIds(private val favoritesDao: FavoritesDao, private val dispatchers: DispatcherProvider) {
    fun ids(): Flow<Set<Int>> = favoritesDao.favoritesFlow().map { favorites -> favorites.map { it.itemId }.toSet() }.flowOn(dispatchers.io)
}
