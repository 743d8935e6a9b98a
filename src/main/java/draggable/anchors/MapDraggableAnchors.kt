/*
 * Answers position queries over a map from anchor values to positions: the nearest anchor overall
 * or in one direction, the smallest position, and a lookup. Each search scans every entry.
 */
package draggable.anchors

import androidx.collection.ObjectFloatMap
import kotlin.math.abs

/**
 * Draggable anchors backed by an [ObjectFloatMap] from anchor values to their positions.
 */
class MapDraggableAnchors<T : Any>(val anchors: ObjectFloatMap<T>) {

    fun closestAnchor(position: Float): T? {
        var bestCandidate: T? = null
        var bestDistance = Float.POSITIVE_INFINITY
        anchors.forEach { anchor, anchorPosition ->
            val distance = abs(position - anchorPosition)
            // Because of <=, the entry visited last wins a tie, and an empty map returns null.
            if (distance <= bestDistance) {
                bestDistance = distance
                bestCandidate = anchor
            }
        }
        return bestCandidate
    }

    /**
     * Upward means positions at or above the given one. When no anchor lies in that direction,
     * every distance is infinite and the last entry visited is returned instead of null.
     */
    fun closestAnchor(position: Float, searchUpwards: Boolean): T? {
        var bestCandidate: T? = null
        var bestDistance = Float.POSITIVE_INFINITY
        anchors.forEach { anchor, anchorPosition ->
            val offset = if (searchUpwards) {
                // For example, at position 40 with anchors at 30 and 60, an upward search gets
                // offsets -10 and 20, so 60 wins.
                anchorPosition - position
            } else {
                position - anchorPosition
            }
            // Anchors in the wrong direction count as infinitely far away
            val distance = if (offset < 0) Float.POSITIVE_INFINITY else offset
            if (distance <= bestDistance) {
                bestDistance = distance
                bestCandidate = anchor
            }
        }
        return bestCandidate
    }

    fun minAnchor(): Float {
        // A single anchor yields no minimum
        if (anchors.size == 1) return Float.NaN
        // An empty map returns positive infinity.
        var minValue = Float.POSITIVE_INFINITY
        anchors.forEachValue { anchorPosition ->
            if (anchorPosition <= minValue) {
                minValue = anchorPosition
            }
        }
        return minValue
    }

    /**
     * Values that are not in the map give NaN instead of throwing.
     */
    fun positionOf(target: T): Float = anchors.getOrDefault(target, Float.NaN)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapDraggableAnchors<*>) return false
        return anchors == other.anchors
    }

    override fun hashCode(): Int = 31 * anchors.hashCode()

    override fun toString(): String = "MapDraggableAnchors($anchors)"
}
