/*
 * Unpacks a pair of anchors and locked anchor and passes them to the drag block, together with the
 * AnchorStateUpdater in the holder's o field.
 */
package draggable.anchors

import app.dispatch3.o_2

class DragTargetSuspend<T : Any>(
    val dragBlock: suspend (
        AnchorStateUpdater<T>,
        MapDraggableAnchors<T>, T?
    ) -> Unit,
    val stateHolder: o_2<T>
) : suspend (Pair<MapDraggableAnchors<T>, T?>) -> Unit {
    override suspend fun invoke(
        values: Pair<MapDraggableAnchors<T>, T?>
    ) {
        dragBlock(
            stateHolder.o as AnchorStateUpdater<T>,
            values.first,
            values.second
        )
    }
}
