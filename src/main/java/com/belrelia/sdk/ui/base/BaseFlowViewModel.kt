/*
 * Base view model whose state is one object built by createInitialState on first read and never
 * replaced. Values that change are meant to be flows inside it, turned into state flows with
 * asStateFlow.
 */
package com.belrelia.sdk.ui.base

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

abstract class BaseFlowViewModel<State : UIState, Event : UIEvent, Effect : UIEffect> : BaseStatelessViewModel<Event, Effect>() {
    val state: State by lazy {
        createInitialState()
    }

    /**
     * Starts collecting at the first subscriber and keeps going until viewModelScope is cancelled.
     * Readers see initialValue until then.
     */
    fun <T> Flow<T>.asStateFlow(initialValue: T) =
        stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = initialValue,
        )

    abstract fun createInitialState(): State
}
