package com.belrelia.sdk.ui.utils

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester

/**
 * Drops the current focus (closing the keyboard) and puts it on [target], so a screen that changed
 * starts again from that element.
 */
fun flushFocus(focusManager: FocusManager, target: FocusRequester) {
    focusManager.clearFocus(force = true)
    runCatching { target.requestFocus() }
}
