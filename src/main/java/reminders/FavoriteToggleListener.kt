package reminders

/** Adds an event to the user's favourites (reminders) or removes it, by its schedule id. */
interface FavoriteToggleListener {
    fun toggleFavorite(itemId: Int, toggleFavorite: Boolean)
}
