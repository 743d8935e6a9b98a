/*
 * Models a load as idle, in progress, loaded with data, or failed with its error. Idle and Loading
 * compare by identity.
 */
package com.belrelia.sdk.ui.base

sealed class AxsLoadable<out T> {
    class Idle<out T> : AxsLoadable<T>()

    class Loading<out T> : AxsLoadable<T>()

    data class Loaded<out T>(
        val data: T,
    ) : AxsLoadable<T>()

    data class Failed<out T>(
        val e: Throwable,
    ) : AxsLoadable<T>()
}
