package app.windowinsets

import android.view.View
import android.view.Window
import app.core.VariantHolder

/**
 * Holds the window and, when a window is present, a controller bound to it and the given view.
 */
class WindowHolder(
    view: View,
    window: Window?,
) : SystemUiController {
    val window =  window

    /**
     * Null when no window is given, so callers must handle a missing controller.
     */
    val insetsController = window?.let {
        VariantHolder(view, it)
    }
}
