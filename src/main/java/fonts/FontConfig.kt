package fonts

import android.graphics.Typeface

/**
 * A font ready to apply to text: the local file it was loaded from, its size in points, and the
 * typeface made from that file.
 */
data class FontConfig(
    val path: String,
    val size: Float,
    val typeface: Typeface,
)
