package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/**
 * One shared callable whose kind picks the branch; every branch casts value to the type its caller
 * passes, so a wrong kind throws ClassCastException. Its other kinds stand aside in
 * StateActionFunctionLeftOutKinds.kt.
 */
class StateActionFunction(private val state: MutableState<Any?>, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            4 -> {
                val text = value as String
                state.value = text
                return Unit
            }
            13 -> {
                val tag = value as String
                // Any tag other than "expand" is ignored; the flag is assumed to hold a Boolean.
                if (tag == "expand") {
                    state.value = !(state.value as Boolean)
                }
                return Unit
            }
            14 -> {
                val drawScope = value as ContentDrawScope
                // Content is drawn only while the flag is true; when false, the layer draws
                // nothing.
                if (state.value as Boolean) {
                    drawScope.drawContent()
                }
                return Unit
            }
            else -> throw IllegalStateException("StateActionFunction kind $kind is left out: see StateActionFunctionLeftOutKinds.kt")
        }
    }
}
