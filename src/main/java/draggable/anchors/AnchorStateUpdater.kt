/*
 * Records each drag offset and velocity on the state holder, then picks the two anchors around the
 * offset. Once the drag has covered half the gap between them, it moves the holder's value toward
 * the drag direction. Anchor positions come from stateHolder.d() and the current value from g. The
 * value changes through p only when the e check accepts it.
 */
package draggable.anchors

import e0.d0_2
import e0.h0_2
import app.dispatch3.o_2
import kotlin.math.abs

/**
 * A class used to manage anchor updates in response to drag changes.
 */
class AnchorStateUpdater<T : Any>(
    val stateHolder: o_2<T>
) {
    var lowerAnchor: T? = null
    var upperAnchor: T? = null
    var anchorDistance: Float = Float.NaN

    fun updateAnchors(newOffset: Float, newVelocity: Float) {
        val offsetState = stateHolder.j as d0_2
        val previousValue = offsetState.h()
        offsetState.i(newOffset)
        (stateHolder.l as d0_2).i(newVelocity)
        // The first call only seeds the offset, because the drag direction needs a previous value.
        if (previousValue.isNaN()) return
        val dragUpward = newOffset >= previousValue
        val currentValueState = stateHolder.g as h0_2<T>
        val currentAnchorPosition = stateHolder.d().positionOf(currentValueState.value)
        val isAtCurrentAnchor = offsetState.h() == currentAnchorPosition
        // When the offset sits exactly on the current anchor, the search starts one unit past it
        // so closestAnchor does not return the current anchor itself.
        if (isAtCurrentAnchor) {
            val adjustedOffset =
                offsetState.h() + if (dragUpward) 1f else -1f
            val newTarget =
                stateHolder.d().closestAnchor(adjustedOffset, dragUpward)
                    ?: currentValueState.value
            if (dragUpward) {
                lowerAnchor = currentValueState.value
                upperAnchor = newTarget
            } else {
                lowerAnchor = newTarget
                upperAnchor = currentValueState.value
            }
        } else {
            lowerAnchor =
                stateHolder.d().closestAnchor(offsetState.h(), false)
                    ?: currentValueState.value
            upperAnchor =
                stateHolder.d().closestAnchor(offsetState.h(), true)
                    ?: currentValueState.value
        }
        anchorDistance = abs(
            stateHolder.d().positionOf(lowerAnchor!!) -
                    stateHolder.d().positionOf(upperAnchor!!)
        )
        // For example, with anchors at 0 and 100 and a current value at 0, an upward offset of 50
        // is not on the current anchor. The anchors around it are then 0 and 100, and 50 ≥ 100 /
        // 2, so the value switches to upperAnchor.
        val upDragExceedsThreshold =
            abs(
                offsetState.h() -
                stateHolder.d().positionOf(currentValueState.value)
            ) >= anchorDistance / 2.0f
        if (upDragExceedsThreshold) {
            val value = (if (dragUpward) upperAnchor else lowerAnchor) ?: currentValueState.value
            if ((stateHolder.e as (T) -> Boolean)(value)) {
                stateHolder.p(value)
            }
        }
    }
}
