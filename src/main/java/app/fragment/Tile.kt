package app.fragment

import com.synotec.presents.data.model.Item

/** One tile of the tile menu: the item, its title and image, and whether it is a favourite. */
data class Tile(
    val item: Item,
    val title: String,
    val imageUrl: String,
    val isFavorite: Boolean,
)
