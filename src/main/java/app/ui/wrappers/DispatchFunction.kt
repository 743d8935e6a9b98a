package app.ui.wrappers

import app.map.model.ApplyFilters

// Its other kinds stand aside in DispatchFunctionLeftOutKinds.kt.
/** Callback adapter: [kind] selects how the argument is wrapped or routed before it reaches [delegate]. */
class DispatchFunction(val kind: Int, val delegate: ((Any?) -> Any?)?) : (Any?) -> Any {
    /**
     * The argument's runtime type must match what the kind expects; a mismatch throws
     * ClassCastException rather than being ignored.
     */
    override fun invoke(v1: Any?): Any {
        when (kind) {
            // Kinds 1 to 6 wrap or pass the argument and discard whatever the delegate returns; a
            // null delegate throws NullPointerException.
            3 -> { delegate!!.invoke(ApplyFilters(v1 as List<Any>)); return Unit }
            // The Boolean is passed through unwrapped, unlike the neighbouring kinds.
            5 -> { delegate!!.invoke(v1 as Boolean); return Unit }
            else -> throw IllegalStateException("DispatchFunction kind $kind is left out: see DispatchFunctionLeftOutKinds.kt")
        }
    }
}
