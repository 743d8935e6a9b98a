package util

import android.content.Context

/**
 * Returns [dp] in whole pixels for the screen density of [context].
 */
fun dpToPx(context: Context, dp: Int): Int = DimensionUtils.dpToPx(context, dp)

/**
 * Returns [dp] in whole pixels for this context's screen density.
 */
@JvmName("contextDpToPx")
fun Context.dpToPx(dp: Int): Int = DimensionUtils.dpToPx(this, dp)
