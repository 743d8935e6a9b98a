package reminders

import app.favorites.Favorite
import app.favorites.FavoritesDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * The user's reminders, kept as rows of the Favorites table ([favoritesDao]); the server's copy
 * follows the table (see app.favorites.FavoritesSubscriptionManager).
 */
class MenuTopBarsManager(private val favoritesDao: FavoritesDao) {

    /** Every reminder stored on the device. */
    suspend fun loadReminders(): List<Reminder> =
        favoritesDao.favoritesFlow().first().map { Reminder(ReminderEvent(it.itemId), it.calendarID, it.startTimeMillis) }

    /**
     * Sets or removes the reminder of [event]. Setting with [replace] writes a fresh row, dropping
     * a calendar entry stored with an earlier one; without it an existing reminder is kept as it is.
     */
    suspend fun setReminder(event: ReminderEvent, enabled: Boolean, replace: Boolean) = withContext(Dispatchers.IO) {
        val id = event.scheduleId
        if (!enabled) {
            favoritesDao.deleteItem(id)
        } else if (replace || loadReminders().none { it.event.scheduleId == id }) {
            favoritesDao.insertItem(Favorite(id, null, null))
        }
    }

    // r13cart: the product screen's favourite, kept as the item's row like a reminder
    /** Whether the item of [key] has a row in the table. */
    suspend fun getFavorite(key: favorites.FavoriteKey): favorites.FavoriteState =
        favorites.FavoriteState(key, loadReminders().any { it.event.scheduleId == key.itemId })

    /** Adds or removes the item's row; an existing row is kept as it is. */
    suspend fun setFavorite(state: favorites.FavoriteState) =
        setReminder(ReminderEvent(state.key.itemId), state.isFavorite, replace = false)
}
