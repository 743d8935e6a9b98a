package fields

import android.graphics.Color
import com.synotec.presents.data.model.Item

/** Reads an item's extra properties (keys compared without regard to case). */
object ItemFieldReader {
    /** The property [key] as text; [default] when the item does not set it. */
    @JvmStatic
    fun readString(item: Item, key: String, default: String?): String? =
        item.extraProperties[key]?.toString() ?: default

    /**
     * The property [key] as an int: a number as it is, a colour string ("#RRGGBB", "#AARRGGBB" or
     * a colour name) as its ARGB value, else an integer string; [default] when the item does not
     * set it or its value is none of these.
     */
    @JvmStatic
    fun readInt(item: Item, key: String, default: Int): Int {
        val value = item.extraProperties[key] ?: return default
        if (value is Number) return value.toInt()
        val text = value.toString().trim()
        text.toIntOrNull()?.let { return it }
        return try {
            Color.parseColor(text)
        } catch (e: IllegalArgumentException) {
            default
        }
    }
}
