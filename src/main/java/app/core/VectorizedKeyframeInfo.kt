/*
 * Pairs a keyframe vector value with its easing, treating arc mode as a fixed zero.
 */
package app.core

data class VectorizedKeyframeInfo(
    val vectorValue: VectorValue,
    val easing: Easing
) {
    /**
     * Hash folds vectorValue, then easing, then zero.
     */
    override fun hashCode(): Int =
        (easing.hashCode() + vectorValue.hashCode() * 31) * 31 + 0.hashCode()

    override fun toString(): String =
        "VectorizedKeyframeSpecElementInfo(vectorValue=" + vectorValue + ", easing=" + easing + ", arcMode=ArcMode(value=0))"
}
