package com.belrelia.sdk.utils

import kotlinx.coroutines.flow.StateFlow

/**
 * A stored value that can be watched as a flow and replaced; null means nothing is stored.
 */
interface FlowSource<T : Any> {
    /** The stored value, updated on every [setData]. */
    val flow: StateFlow<T?>

    /** The stored value now. */
    val value: T?
        get() = flow.value

    /** Stores [data], or removes the stored value when it is null. */
    fun setData(data: T?)
}
