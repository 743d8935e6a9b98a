/*
 * Forwards an anchor updater, the anchors and a locked anchor to a_2.a, adding the state holder
 * and its l value.
 */
package draggable.anchors

import com.composables.core.androidx.compose.foundation.gestures.a_2
import e0.d0_2
import app.dispatch3.o_2

class AnchorDragSuspend<T : Any>(
    val stateHolder: o_2<T>
) : suspend (AnchorStateUpdater<T>, MapDraggableAnchors<T>, T?) -> Unit {
    override suspend fun invoke(
        anchorUpdater: AnchorStateUpdater<T>,
        anchors: MapDraggableAnchors<T>,
        lockedAnchor: T?
    ) {
        // updateAnchors writes each new velocity into l, so this reads the latest one it stored.
        val lastVelocity =
            (stateHolder.l as d0_2).h()
        a_2.a(
            stateHolder,
            lastVelocity,
            anchorUpdater, anchors, lockedAnchor
        )
    }
}
