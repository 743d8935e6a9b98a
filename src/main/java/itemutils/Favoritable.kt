package itemutils

import app.settings2.IsFavoritableSetting
import com.synotec.presents.data.model.Item
import items.ItemFieldReader

/** Whether [item] itself can be added to the user's favourites. */
fun isFavoritable(item: Item): Boolean = ItemFieldReader.readFlag(item, IsFavoritableSetting)
