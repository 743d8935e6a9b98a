package com.belrelia.sdk.ui.managers

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The number of unread notifications the SDK's screens show as a badge; the notifications plugin
 * sets it when it loads the user's messages.
 */
class NotificationsCountProvider {
    private val _count = MutableStateFlow(0)

    val count: StateFlow<Int> = _count.asStateFlow()

    fun setCount(count: Int) {
        _count.value = count.coerceAtLeast(0)
    }
}
