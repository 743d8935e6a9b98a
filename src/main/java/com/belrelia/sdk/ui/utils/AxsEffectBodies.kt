package com.belrelia.sdk.ui.utils

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Effect body of [collect]: passes each [event] of [lifecycle] (every event when null) to
 * [collector] while the effect is active, and stops observing when it is disposed.
 */
fun registerLifecycleObserver(
    lifecycle: Lifecycle,
    event: Lifecycle.Event?,
    collector: (Lifecycle.Event) -> Unit,
    scope: DisposableEffectScope,
): DisposableEffectResult {
    val observer = LifecycleEventObserver { _: LifecycleOwner, e: Lifecycle.Event ->
        if (e == event || event == null) {
            collector(e)
        }
    }
    lifecycle.addObserver(observer)
    return scope.onDispose {
        lifecycle.removeObserver(observer)
    }
}

/**
 * Effect body of [TempAttributeChange]: applies [value] through [set] while the effect is active
 * and puts [previous] back when it is disposed.
 */
fun <T> registerValueObserver(
    set: (T) -> Unit,
    value: T,
    previous: T,
    scope: DisposableEffectScope,
): DisposableEffectResult {
    set(value)
    return scope.onDispose {
        set(previous)
    }
}
