package app.views

import android.util.TypedValue
import android.view.View
import android.widget.TextView

/** Sets a view's text size, in scaled pixels (so it follows the user's font scale). */
object FontScale {
    /** Gives [view] (a text view; other views have no text) a text size of [sizeSp] sp. */
    fun apply(view: View, sizeSp: Int) {
        (view as? TextView)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp.toFloat())
    }
}
