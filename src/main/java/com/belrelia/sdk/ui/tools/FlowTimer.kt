/*
 * Counts down from periodInterval in tickInterval steps on a coroutine, publishing remaining time
 * to a StateFlow and to registered callbacks, then signalling each period's end on a SharedFlow;
 * with autoRestart the countdown relaunches itself, and stop cancels it.
 */
package com.belrelia.sdk.ui.tools

import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class FlowTimer(
    override var tickInterval: Duration = 1.seconds,
    override var periodInterval: Duration = 1.minutes,
    override var autoRestart: Boolean = true
) : Timer {
    private var existingJob: Job? = null
    /**
     * Starts at periodInterval, and a StateFlow skips equal values, so the first emit of a run
     * does not re-notify collectors.
     */
    private val _tickFlow = MutableStateFlow(periodInterval)
    private val _periodFlow = MutableSharedFlow<Unit>()
    private val onTickCallbacks = mutableListOf<(Duration) -> Unit>()
    override var periodEnabled = true
    override val onTick = _tickFlow.asStateFlow()
    override val onPeriod = _periodFlow.asSharedFlow()
    private val isRunning = MutableStateFlow(false)
    override fun onTick(callback: (Duration) -> Unit) {
        onTickCallbacks.add(callback)
    }

    override fun isRunning() = isRunning

    override fun start(scope: CoroutineScope) {
        existingJob?.cancel()
        existingJob = scope.launch {
            isRunning.value = true
            var timeLeft = periodInterval
            if (timeLeft > 0.seconds) {
                _tickFlow.emit(timeLeft)
                // With a 3s period and 1s tick, flow and callbacks see 3s, 2s, 1s, then the loop
                // breaks after the third delay.
                while (true) {
                    onTickCallbacks.forEach { it(timeLeft) }
                    timeLeft -= tickInterval
                    delay(tickInterval)
                    if (timeLeft <= 0.seconds) break
                    _tickFlow.emit(timeLeft)
                }
            }
            if (periodEnabled) {
                // With no replay or buffer this suspends until subscribers take the value, and is
                // dropped if none collect.
                _periodFlow.emit(Unit)
            }
            if (autoRestart) {
                start(scope)
            } else {
                isRunning.value = false
            }
        }
    }

    override fun stop() {
        existingJob?.cancel()
        isRunning.value = false
    }
}
