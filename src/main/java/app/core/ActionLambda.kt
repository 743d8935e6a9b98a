/*
 * Adapts a two-argument action into a one-argument callback, and kind decides how the argument is
 * split. Kind 0 passes a NodeEntry's state value and its mapped vector. Any other kind passes a
 * PointerChange with its packed position change.
 */
package app.core

import geometry.PackedOffset
import kotlin.jvm.internal.Lambda
import pointer.PointerChange
import pointer.PointerChanges

class ActionLambda(
    val action: (Any?, Any?) -> Any?,
    val kind: Int,
) : Lambda<Unit>(1), (Any?) -> Unit {
    init {
        when (kind) {
            1 -> Unit
            else -> {
                val converter = Converters.standard
            }
        }
    }

    override fun invoke(p: Any?) {
        val action = this.action
        when (kind) {
            0 -> {
                val entry = p as NodeEntry
                val value = entry.state.getValue()
                val converter = Converters.standard
                action.invoke(value, VectorMappers.toValue.invoke(entry.vector))
            }
            else -> {
                val change = p as PointerChange
                val position = PointerChanges.positionChange(change, false)
                action.invoke(change, PackedOffset(position))
                // The change is consumed only after the action has run, so the action still sees
                // it unconsumed.
                change.consume()
            }
        }
    }
}
