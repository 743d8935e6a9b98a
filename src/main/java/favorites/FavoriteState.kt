package favorites

/** Whether the item of [key] is one of the user's favourites. */
data class FavoriteState(val key: FavoriteKey, val isFavorite: Boolean)
