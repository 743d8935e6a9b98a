package icons

import app.settings2.StringKey
import com.synotec.core.features.navigation.types.FavoriteIconUrl
import com.synotec.presents.data.model.Item
import items.ItemFieldReader

/** Item property: the favourite icon shown while the product is not a favourite. */
val UNMARKED_FAVORITE_ICON_URL = StringKey("favoriteIconUrl")

/** Item property: the favourite icon shown while the product is a favourite. */
val MARKED_FAVORITE_ICON_URL = StringKey("favoriteIconMarkedUrl")

/**
 * The item's two favourite icons; null unless it sets both, so the screen then keeps its own
 * icons.
 */
fun Item.favoriteIconUrl(): FavoriteIconUrl? {
    val unmarked = ItemFieldReader.readString(this, UNMARKED_FAVORITE_ICON_URL, null)?.takeIf { it.isNotBlank() }
    val marked = ItemFieldReader.readString(this, MARKED_FAVORITE_ICON_URL, null)?.takeIf { it.isNotBlank() }
    return if (unmarked != null && marked != null) FavoriteIconUrl(unmarked, marked) else null
}
