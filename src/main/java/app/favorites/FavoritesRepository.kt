package app.favorites

import app.device.DeviceIdProvider
import app.fragment.FavoriteItem
import app.fragment.FavoritesSource
import app.presents.AppInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import logging.ErrorReporter
import schedule.FavoritesApi

/**
 * The user's favourites: kept on the device in the Favorites table ([favoritesDao]) and mirrored
 * to the app's server for this device ([favoritesApi]), so the server can address the people who
 * favourited an event.
 */
class FavoritesRepository(
    private val favoritesDao: FavoritesDao,
    private val favoritesApi: FavoritesApi,
    private val deviceInfo: DeviceIdProvider,
) : FavoritesSource {

    /** The favourites on the device, emitted again after every change. */
    fun favoritesFlow(): Flow<List<Favorite>> = favoritesDao.favoritesFlow()

    override fun getFavoritesList(): Flow<List<Favorite>> = favoritesFlow()

    /** Adds [item] to the favourites on the device and the server, or removes it when it is one. */
    override suspend fun toggle(item: FavoriteItem) {
        withContext(Dispatchers.IO) {
            if (favoritesDao.getItem(item.itemId) != null) {
                favoritesDao.deleteItem(item.itemId)
                unsubscribe(item.itemId)
            } else {
                favoritesDao.insertItem(Favorite(item.itemId, null, null))
                subscribe(item.itemId)
            }
        }
    }

    /** Tells the server that this device favourited [itemId]; false when the call failed. */
    suspend fun subscribe(itemId: Int): Boolean = call("Adding favorite $itemId") {
        favoritesApi.addFavorite(AppInfo.domainId, deviceInfo.deviceId, itemId)
    }

    /** Tells the server that this device no longer favourites [itemId]; false when the call failed. */
    suspend fun unsubscribe(itemId: Int): Boolean = call("Removing favorite $itemId") {
        favoritesApi.removeFavorite(AppInfo.domainId, deviceInfo.deviceId, itemId)
    }

    private suspend fun call(what: String, request: suspend () -> Unit): Boolean =
        try {
            request()
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ErrorReporter.log(e, what)
            false
        }
}
