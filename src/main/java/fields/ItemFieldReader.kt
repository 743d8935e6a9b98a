package fields

import android.graphics.Color
import app.settings2.StringKey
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
}
