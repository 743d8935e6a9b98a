package items

import app.settings2.BooleanFlag
import app.settings2.StringKey
import app.util.title.parseBoolean
import com.synotec.presents.data.model.Item

/**
 * Reads a content setting from an item's extra properties (looked up by the setting's key, without
 * regard to case).
 */
object ItemFieldReader {

    /** The item's value of [key] as text; [defaultValue] when the item does not set it. */
    @JvmStatic
    fun readString(item: Item, key: StringKey, defaultValue: String?): String? =
        item.extraProperties[key.key]?.toString() ?: defaultValue

    /**
     * The item's value of [flag] ("true"/"false" in any case); null when the item does not set it
     * or sets something else.
     */
    @JvmStatic
    fun readBoolean(item: Item, flag: BooleanFlag): Boolean? =
        when (val value = item.extraProperties[flag.key]) {
            is Boolean -> value
            else -> value?.toString().parseBoolean()
        }

    /** The item's value of [flag]; the flag's default when the item does not set it. */
    @JvmStatic
    fun readFlag(item: Item, flag: BooleanFlag): Boolean = readBoolean(item, flag) ?: flag.defaultValue
}
