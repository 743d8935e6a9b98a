package com.belrelia.sdk.ui.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.network.state.ConnectionProvider
import com.belrelia.sdk.network.state.ConnectionState
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.UIMessage
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Base ViewModel for screens that do not introduce a dedicated immutable screen state.
 *
 * @param Event Typed UI event emitted by the screen.
 * @param Effect Typed UI effect delivered to the host.
 */
open class BaseStatelessViewModel<Event : UIEvent, Effect : UIEffect> : ViewModel() {

    // Side-effect channel consumed by the screen host.
    private val _effect: Channel<Effect> = Channel()

    /** Public stream of side effects emitted by [setEffect]. */
    val effect: Flow<Effect> = _effect.receiveAsFlow()

    /**
     * Invokes [reload] when connectivity becomes [ConnectionState.Available] while the receiver
     * holds an [AxsLoadable.Failed] value.
     *
     * @param connectionProvider Source of connectivity events.
     * @param reload Action used to reload fresh data.
     */
    fun <T> MutableStateFlow<AxsLoadable<T>>.enableReloadOnConnectionRestore(
        connectionProvider: ConnectionProvider,
        reload: () -> Unit
    ) {
        // The Failed check reads the current value at the moment connectivity changes, so a
        // restore while loading or loaded does not reload.
        connectionProvider.connectivity.distinctUntilChangedBy { it }.listen { connection ->
            if (connection == ConnectionState.Available && value is AxsLoadable.Failed) {
                reload.invoke()
            }
        }
    }

    // Events collected in init and passed to both handlers.
    private val _event: MutableSharedFlow<Event> = MutableSharedFlow()

    /** Collects the receiver in [viewModelScope] with [collector]. */
    infix fun <T> Flow<T>.listen(collector: suspend (T) -> Unit) {
        listen(viewModelScope, collector)
    }

    /**
     * Observe all [UIMessage]s received by the receiver [MessageQueue].
     *
     * @param onReceived Client logic to execute for every UIMessage.
     */
    fun MessageQueue.listenAll(onReceived: suspend (UIMessage) -> Unit) {
        // Each call starts its own collector, so calling it twice runs the callback twice per
        // message.
        viewModelScope.launch {
            messages.collect {
                onReceived.invoke(it)
            }
        }
    }

    /**
     * Observe [UIMessage]s of type [T] received by the receiver [MessageQueue].
     *
     * @param onReceived Client logic to execute for every received message of type [T].
     */
    inline fun <reified T : UIMessage> MessageQueue.listen(crossinline onReceived: suspend (T) -> Unit) {
        viewModelScope.launch {
            messages.collect {
                // Messages of other types are skipped, but the collector keeps running until
                // viewModelScope is cancelled.
                if (it is T) {
                    onReceived.invoke(it)
                }
            }
        }
    }

    /**
     * Observe a specific [UIMessage] received by the receiver [MessageQueue].
     *
     * @param message The expected UIMessage.
     * @param onReceived Client logic to execute when the expected UIMessage is received.
     */
    fun <T : UIMessage> MessageQueue.listen(message: T, onReceived: (T) -> Unit) {
        viewModelScope.launch {
            messages.collect {
                // The match uses equals, so any message equal to the given one triggers the
                // callback, not only that exact instance.
                if (it == message) {
                    @Suppress("UNCHECKED_CAST")
                    onReceived.invoke(it as T)
                }
            }
        }
    }

    /**
     * Try to send a message to the receiver [MessageQueue].
     *
     * @param message The message to send.
     * @return Returns a [Job].
     */
    fun MessageQueue.trySend(message: UIMessage): Job {
        // The returned Job lets the caller wait for or cancel the send; it is cancelled when the
        // ViewModel is cleared.
        return viewModelScope.launch {
            send(message)
        }
    }

    init {
        // Each event is passed to handleEvent first, then to handleEventAsync.
        viewModelScope.launch {
            // Events are handled one at a time, so a slow handleEventAsync delays every later
            // event.
            _event.collect {
                handleEvent(it)
                handleEventAsync(it)
            }
        }
    }

    /**
     * Handles the event synchronously.
     * @param event The event to handle.
     */
    open fun handleEvent(event: Event) {}

    /**
     * Handles the event in a coroutine, after [handleEvent].
     * @param event The event to handle.
     */
    open suspend fun handleEventAsync(event: Event) {}

    /**
     * Sends the effect created by [builder] to [effect].
     *
     * @param builder Lambda that creates the effect instance.
     */
    fun setEffect(builder: () -> Effect) {
        val effect = builder()
        // The channel is a rendezvous channel, so send suspends until the host collects; launching
        // keeps setEffect non-blocking, and the builder runs before the launch on the caller's
        // thread.
        viewModelScope.launch { _effect.send(effect) }
    }

    /**
     * Emits an event for processing by [handleEvent] and [handleEventAsync].
     *
     * @param event The screen event to process.
     */
    fun setEvent(event: Event) {
        // With no replay and no buffer, emit suspends until the init collector takes the event; an
        // event emitted before that collector subscribes is dropped.
        viewModelScope.launch { _event.emit(event) }
    }
}
