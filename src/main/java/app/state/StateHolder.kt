package app.state

import androidx.compose.runtime.MutableState

/**
 * Keeps the Compose states a screen registered with it, so the screen's helpers can find them while
 * the screen shows; a state is removed when its composition ends.
 */
class StateHolder {
    private val states = mutableSetOf<MutableState<*>>()

    fun register(state: MutableState<*>) {
        states.add(state)
    }

    fun unregister(state: MutableState<*>) {
        states.remove(state)
    }

    val registered: Set<MutableState<*>> get() = states
}
