/*
 * Broadcasts app notifications to collectors through a shared flow that is exposed read-only.
 */
package com.belrelia.sdk.ui

import com.belrelia.sdk.ui.base.AxsAppNotification
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class AxsNotificationQueue {
    /**
     * The flow has no replay and no buffer, so send suspends until every current collector takes
     * the message, and a message sent with no collector is lost.
     */
    private val _queue = MutableSharedFlow<AxsAppNotification>()
    val notifications: SharedFlow<AxsAppNotification> = _queue.asSharedFlow()

    suspend fun send(message: AxsAppNotification) = _queue.emit(message)
}
