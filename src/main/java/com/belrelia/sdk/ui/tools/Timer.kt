/*
 * Timer contract that FlowTimer implements: remaining time arrives on onTick or through callbacks,
 * period ends on onPeriod; start runs it in a caller-given scope.
 */
package com.belrelia.sdk.ui.tools

import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface Timer {
    val onTick: StateFlow<Duration>
    val onPeriod: SharedFlow<Unit>
    var tickInterval: Duration
    var periodInterval: Duration
    var periodEnabled: Boolean
    var autoRestart: Boolean
    fun onTick(callback: (Duration) -> Unit)
    fun isRunning(): Flow<Boolean>
    fun start(scope: CoroutineScope)
    fun stop()
}
