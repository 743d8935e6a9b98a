package app.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** View helpers shared by the screens. */
object ViewUtils {

    /** Closes the soft keyboard that [view]'s window shows, if any. */
    @JvmStatic
    fun hideKeyboard(view: View) {
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
