/*
 * Carries UI messages in two separate ways. send emits at once to collectors of messages. enqueue
 * keeps a message in an insertion-ordered set until dequeue takes it by class.
 */
package com.belrelia.sdk.ui

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class MessageQueue {
    private val _queue = MutableSharedFlow<UIMessage>()

    // Messages held until a consumer takes them by type.
    private val _delayedMessages = linkedSetOf<UIMessage>()
    val messages: SharedFlow<UIMessage> = _queue.asSharedFlow()

    fun enqueue(message: UIMessage) {
        _delayedMessages += message
    }

    /**
     * Removes and returns the oldest stored message of clz, or null if there is none. An equal
     * message enqueued twice is held only once.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : UIMessage> dequeue(clz: Class<T>): T? =
        _delayedMessages.filterIsInstance(clz).firstOrNull()?.also {
            _delayedMessages -= it
        } as T?

    suspend fun send(message: UIMessage) {
        // With no subscribers the message is dropped, since the flow keeps no replay.
        _queue.emit(message)
    }
}
