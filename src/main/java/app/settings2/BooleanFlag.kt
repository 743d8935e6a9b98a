package app.settings2

import com.synotec.presents.data.model.Item
import items.ItemFieldReader

/**
 * A true/false content setting: its key, and the value that applies when an item or the domain
 * settings do not set it.
 */
open class BooleanFlag(key: String, val defaultValue: Boolean) : StringKey(key) {

    /**
     * The item's value of this flag; when the item is null or does not set it, [defaultValue]
     * given here, else the flag's own default.
     */
    fun isEnabled(item: Item?, defaultValue: Boolean?): Boolean =
        item?.let { ItemFieldReader.readBoolean(it, this) } ?: defaultValue ?: this.defaultValue
}
