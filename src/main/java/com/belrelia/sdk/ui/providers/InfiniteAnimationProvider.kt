/*
 * Routes the animation finished check through an open method, so subclasses can change when an
 * animation counts as finished.
 */
package com.belrelia.sdk.ui.providers

import androidx.compose.animation.core.Animation as k_2
import androidx.compose.animation.core.AnimationVector as u_2

open class InfiniteAnimationProvider {

    open fun <T, V : u_2> isFinishedFromNanos(
        animation: k_2<T, V>,
        nanos: Long
    ): Boolean {
        return animation.isFinishedFromNanos(nanos)
    }
}
