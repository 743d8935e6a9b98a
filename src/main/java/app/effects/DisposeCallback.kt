package app.effects

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import app.state.StateHolder

/**
 * The clean-up of a disposable effect, one class for the effects that have one: [kind] names the
 * effect (11 a screen's registered state); disposing takes the state off its [StateHolder] when the
 * effect leaves the composition.
 */
class DisposeCallback(
    private val kind: Int,
    private val target: Any?,
    private val state: Any?,
) : DisposableEffectResult {
    override fun dispose() {
        (target as StateHolder).unregister(state as MutableState<*>)
    }
}
