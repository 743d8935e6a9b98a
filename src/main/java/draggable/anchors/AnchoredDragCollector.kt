/*
 * Adapts a two-argument drag action to take only anchors, supplying the AnchorStateUpdater stored
 * in the holder's o field.
 */
package draggable.anchors

import app.dispatch3.o_2

class AnchoredDragCollector<T : Any>(
    val action: suspend (AnchorStateUpdater<T>, MapDraggableAnchors<T>) -> Unit,
    val stateHolder: o_2<T>
) : suspend (MapDraggableAnchors<T>) -> Unit {
    override suspend fun invoke(anchors: MapDraggableAnchors<T>) {
        val anchorUpdater = stateHolder.o as AnchorStateUpdater<T>
        action(anchorUpdater, anchors)
    }
}
