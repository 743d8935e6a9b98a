package com.belrelia.sdk.ui.providers

import A.k_2
import A.u_2

/**
 * Open so that subclasses can override when an animation counts as finished.
 */
open class InfiniteAnimationProvider {

    open fun <T, V : u_2> isFinishedFromNanos(
        animation: k_2<T, V>,
        nanos: Long
    ): Boolean {
        return animation.h(nanos)
    }
}
