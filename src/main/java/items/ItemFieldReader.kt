package items

import android.graphics.Color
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
     * The item's value of [key] as an int: a number as it is, an integer string, or a colour
     * string ("#RRGGBB", "#AARRGGBB" or a colour name) as its ARGB value; [defaultValue] when the
     * item does not set it or sets none of these.
     */
    @JvmStatic
    fun readInt(item: Item, key: StringKey, defaultValue: Int): Int {
        val value = item.extraProperties[key.key] ?: return defaultValue
        if (value is Number) return value.toInt()
        val text = value.toString().trim()
        text.toIntOrNull()?.let { return it }
        return try {
            Color.parseColor(text)
        } catch (e: IllegalArgumentException) {
            defaultValue
        }
    }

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

    /** As [readString] for an item that may be missing: no item gives [defaultValue]. */
    @JvmStatic
    fun read(item: Item?, key: StringKey, defaultValue: String?): String? =
        if (item == null) defaultValue else readString(item, key, defaultValue)
}
