package app.favorites

/**
 * An entry the user can add to or remove from the favourites: its [title], its place in the
 * content ([itemPath], for the analytics log) and whether it is a favourite now.
 */
interface FavoriteItem {
    val title: String

    fun itemPath(): String?

    fun isFavorite(): Boolean
}
