package lineup

import app.fragment.FavoriteItem

/**
 * One row of the line-up: an artist ([id], [name], [imageUrl]) with its place in the content
 * ([itemPath]) and whether it is a favourite. [items] are the entries a favourite toggle on the row
 * adds or removes.
 */
data class LineupTile(
    val id: Int,
    val name: String,
    val itemPath: String,
    val imageUrl: String,
    val isFavorite: Boolean,
    val items: List<LineupTileEntry>,
)

/** An entry of a line-up row, named by its favourite [item]. */
data class LineupTileEntry(val item: FavoriteItem)
