/*
 * Sets the holder's m_2 to the target and runs the drag block through a_2.b with
 * DragTargetSuspend. If the e check then accepts the target, it snaps the offset and value to that
 * target.
 */
package draggable.anchors

import com.composables.core.androidx.compose.foundation.gestures.a_2
import e0.d0_2
import e0.h0_2
import app.dispatch3.o_2

/**
 * Drags the state towards [targetValue] and, if the change is confirmed,
 * settles it on that anchor.
 */
class AnimateDragToAnchorSuspend<T : Any>(
    val stateHolder: o_2<T>,
    val targetValue: T,
    val dragBlock: suspend (
        AnchorStateUpdater<T>,
        MapDraggableAnchors<T>, T?
    ) -> Unit
) : suspend () -> Unit {
    override suspend fun invoke() {
        (stateHolder.m_2 as h0_2<T?>).value = targetValue
        a_2.b(
            RestartInputs(stateHolder, 3),
            DragTargetSuspend(
                dragBlock,
                stateHolder
            )
        )
        // The target is checked only after the drag block returns. updateAnchors receives the
        // target's position with the last stored velocity, and h and p both receive the target.
        if ((stateHolder.e as (T) -> Boolean)(targetValue)) {
            val targetOffset = stateHolder.d().positionOf(targetValue)
            val velocity = (stateHolder.l as d0_2).h()
            (stateHolder.o as AnchorStateUpdater<T>)
                .updateAnchors(targetOffset, velocity)
            (stateHolder.h as h0_2<T>).value = targetValue
            stateHolder.p(targetValue)
        }
    }
}
