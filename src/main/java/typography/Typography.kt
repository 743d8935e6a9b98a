package typography

import android.widget.TextView
import fonts.FontConfig

/**
 * Sets the typeface of the given font on [textView]; a null font leaves the view's typeface as it
 * is.
 */
fun applyTypeface(textView: TextView, typeface: FontConfig?) {
    if (typeface != null) {
        textView.typeface = typeface.typeface
    }
}
