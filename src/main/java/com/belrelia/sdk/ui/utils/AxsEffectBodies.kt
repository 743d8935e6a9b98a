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

/**
 * Effect body of a lifecycle-event effect: passes each event of [owner]'s lifecycle to the callback
 * [onEvent] holds at that moment (so a recomposed callback is used without re-registering), and
 * stops observing when the effect is disposed. // r13sel (SellTicketsDispatcher kind 7)
 */
@Suppress("UNCHECKED_CAST")
fun lifecycleObserverEffect(
    owner: LifecycleOwner,
    onEvent: androidx.compose.runtime.State<*>,
    scope: DisposableEffectScope,
): DisposableEffectResult {
    val observer = LifecycleEventObserver { _: LifecycleOwner, e: Lifecycle.Event ->
        (onEvent.value as (Lifecycle.Event) -> Unit).invoke(e)
    }
    owner.lifecycle.addObserver(observer)
    return scope.onDispose {
        owner.lifecycle.removeObserver(observer)
    }
}
