/*
 * Picks, by kind, between the holder's snapshot and a Boolean check of its exit state.
 */
package app.core

import transition.ExitState

class StateSupplier(
    @JvmField val owner: ViewModelHolder,
    @JvmField val kind: Int,
) : () -> Any? {

    /**
     * Kinds other than 0 are true only when both states equal ExitState.PostExit.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> (owner).snapshot()
        else -> { val e = owner; val postExit = ExitState.PostExit; e.currentSource.current() == postExit && e.targetState.value == postExit }
    }
}
