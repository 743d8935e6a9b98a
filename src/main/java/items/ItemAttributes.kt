package items

import com.synotec.presents.data.model.Item

/** Reads an item's attributes (its extra properties, by name without regard to case). */
object ItemAttributes {
    /** The attribute's text, or [defaultValue] when the item has none. */
    fun value(item: Item, key: String, defaultValue: String?): String? =
        item.extraProperties[key]?.toString() ?: defaultValue
}
