/*
 * Keeps screen state in a state flow created lazily from createInitialState. setState derives a
 * new state from the current one, and resetState puts back a fresh initial state.
 */
package com.belrelia.sdk.ui.base

import kotlinx.coroutines.flow.MutableStateFlow

abstract class BaseViewModel<State : UIState, Event : UIEvent, Effect : UIEffect> : BaseStatelessViewModel<Event, Effect>() {
    val state: MutableStateFlow<State> by lazy {
        MutableStateFlow(createInitialState())
    }

    @Suppress("UNCHECKED_CAST")
    val currentState
        get() = state.value as State

    fun resetState() {
        setState {
            createInitialState()
        }
    }

    // Publishes the new state only when it differs from the current one.
    fun setState(block: State.() -> State) {
        // The block receives the current state and returns a whole new one, for example
        // copy(loading = true) on a data-class state.
        val newState = block(currentState)
        if (newState != currentState) {
            state.value = newState
        }
    }

    abstract fun createInitialState(): State
}
