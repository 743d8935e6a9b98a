package util

import android.content.Context
import android.util.TypedValue

/**
 * Converts between the density-independent sizes used in layouts and device pixels.
 */
object DimensionUtils {
    /**
     * Returns [dp] in pixels for the screen density of [context], truncated to whole pixels.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
}
