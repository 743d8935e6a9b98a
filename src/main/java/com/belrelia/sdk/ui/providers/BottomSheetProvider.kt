/*
 * Forwards bottom sheet operations to functions supplied by the host, so callers can drive a sheet
 * without holding its state. With the defaults, every call does nothing and isVisible reports
 * false; the composition local's default instance behaves this way.
 */
package com.belrelia.sdk.ui.providers

import androidx.compose.runtime.Composable

class BottomSheetProvider(
    private val isSheetVisible: () -> Boolean = { false },
    private val setContent: (@Composable () -> Unit) -> Unit = {},
    private val showSheet: () -> Unit = {},
    private val hideSheet: () -> Unit = {},
    private val addCallback: ((Boolean) -> Unit) -> Unit = {},
    private val removeCallback: ((Boolean) -> Unit) -> Unit = {}
) {
    fun hide() {
        hideSheet()
    }

    fun isVisible(): Boolean {
        return isSheetVisible()
    }

    fun registerStateCallback(callback: (Boolean) -> Unit) {
        addCallback(callback)
    }

    fun setupContent(content: @Composable () -> Unit) {
        setContent(content)
    }

    // Content is passed to the host before the show call, while the no-argument show opens with
    // whatever content was last set.
    fun show(content: @Composable () -> Unit) {
        setContent(content)
        showSheet()
    }

    fun unregisterStateCallback(callback: (Boolean) -> Unit) {
        removeCallback(callback)
    }

    fun show() {
        showSheet()
    }
}
