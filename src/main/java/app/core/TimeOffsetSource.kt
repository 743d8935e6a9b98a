/*
 * Delays an inner cost model by a fixed offset. Before the offset, advanceBy returns delayed and
 * resolveAt returns scale. From the offset on, the inner model sees the time minus the offset, and
 * computeCost adds the offset to the inner cost.
 */
package app.core

class TimeOffsetSource(
    val inner: BaseCostModel,
    val offset: Long,
) : BaseCostModel {
    override fun isSkipped(): Boolean = inner.isSkipped()

    override fun advanceBy(
        result: Long,
        scale: MotionVector,
        contentScale: MotionVector,
        delayed: MotionVector,
    ): MotionVector =
        if (result >= offset) {
            // For example, with offset 100, a result of 250 asks the inner model for 150.
            inner.advanceBy(result - offset, scale, contentScale, delayed)
        } else {
            delayed
        }

    override fun resolveAt(
        result: Long,
        scale: MotionVector,
        contentScale: MotionVector,
        delayed: MotionVector,
    ): MotionVector =
        if (result >= offset) {
            inner.resolveAt(result - offset, scale, contentScale, delayed)
        } else {
            scale
        }

    override fun computeCost(
        result: MotionVector,
        contentScale: MotionVector,
        distance: MotionVector,
    ): Long = inner.computeCost(result, contentScale, distance) + offset

    override fun equals(other: Any?): Boolean {
        // Equal only when both the offset and the inner model match, in line with hashCode.
        if (other !is TimeOffsetSource) {
            return false
        }
        return other.offset == offset && other.inner == inner
    }

    override fun hashCode(): Int {
        return inner.hashCode() * 31 + offset.hashCode()
    }
}
