package app.fragment

/** The item a favourite toggle is about. */
data class FavoriteItem(val itemId: Int)
