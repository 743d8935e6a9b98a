package app.ui.text

import android.widget.TextView
import fonts.FontConfig

/**
 * Gives this view the size and typeface of [fontConfig]; a null config leaves the view's current
 * ones (as [applyTextStyles] does, which its file keeps beside the other view helpers).
 */
fun TextView.applyFont(fontConfig: FontConfig?) {
    if (fontConfig != null) {
        textSize = fontConfig.size
        typeface = fontConfig.typeface
    }
}

/** The font helper for callers that name it as a utility. */
object ViewUtils {
    /** Gives [view] the size and typeface of [fontConfig]; see [applyFont]. */
    @JvmStatic
    fun applyFont(view: TextView, fontConfig: FontConfig?) = view.applyFont(fontConfig)
}
