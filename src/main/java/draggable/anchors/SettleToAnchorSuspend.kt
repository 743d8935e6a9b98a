/*
 * Runs the drag action through a_2.b, then commits the holder's value to the nearest anchor if the
 * offset ended within half a unit of it.
 */
package draggable.anchors

import com.composables.core.androidx.compose.foundation.gestures.a_2
import e0.d0_2
import e0.h0_2
import app.dispatch3.o_2
import kotlin.math.abs

class SettleToAnchorSuspend<T : Any>(
    val action: suspend (AnchorStateUpdater<T>, MapDraggableAnchors<T>) -> Unit,
    val stateHolder: o_2<T>
) : suspend () -> Unit {
    override suspend fun invoke() {
        a_2.b(RestartInputs(stateHolder, 2), AnchoredDragCollector(action, stateHolder))
        val offsetState = stateHolder.j as d0_2
        stateHolder.d().closestAnchor(offsetState.h())?.let { closestValue ->
            val closestAnchorPosition = stateHolder.d().positionOf(closestValue)
            val isAtClosestAnchor =
                abs(offsetState.h() - closestAnchorPosition) < 0.5f
            if (isAtClosestAnchor && (stateHolder.e as (T) -> Boolean)(closestValue)) {
                (stateHolder.h as h0_2<T>).value = closestValue
                stateHolder.p(closestValue)
            }
        }
    }
}
