package com.belrelia.sdk.ui.tools

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A timer class that executes periodic actions using coroutines.
 *
 * @property scope The coroutine scope in which the timer will run.
 * @property tickTime The amount of time between ticks.
 * @property periodTime The duration of each period. Defaults to [tickTime].
 */
class CoroutineTimer(
    private val scope: CoroutineScope,
    private val tickTime: Long,
    private val periodTime: Long = tickTime
) {

    private var start: Long = System.currentTimeMillis()

    private var ticks: Long = 0
    private var periods: Long = 0
    private var task: Job? = null
    val time: Long
        get() {
            // Position within the current period, e.g. 2500 ms elapsed with periodTime 1000 gives
            // 500.
            return ((System.currentTimeMillis() - start) % periodTime)
        }

    private var onPeriod: (CoroutineTimer.() -> Unit)? = null
    private var onTick: (() -> Unit)? = null

    /**
     * Sets the callback to be invoked on each period.
     *
     * @param action The action to be invoked.
     * @return This `CoroutineTimer` instance for chaining.
     */
    fun onPeriod(action: CoroutineTimer.() -> Unit): CoroutineTimer {
        onPeriod = action
        return this
    }

    /**
     * Sets the callback to be invoked on each tick.
     *
     * @param action The action to be invoked.
     * @return This `CoroutineTimer` instance for chaining.
     */
    fun onTick(action: () -> Unit): CoroutineTimer {
        onTick = action
        return this
    }

    /**
     * Restarts the timer, stopping the current task and starting a new one.
     */
    fun restart() {
        // Resetting first makes the new job count from zero; start alone would keep the old start
        // time and counters.
        stop(reset = true)
        start()
    }

    /**
     * Starts the timer, launching a new coroutine that continuously checks for tick and period updates.
     *
     * @return This `CoroutineTimer` instance for chaining.
     */
    fun start(): CoroutineTimer {
        // A second start without stop leaves the earlier job running, since only the newest job is
        // kept in task.
        task = scope.launch {
            // The loop never exits by itself; only cancelling the job through stop or the scope
            // ends it.
            while (true) {
                // Tick index is derived from elapsed time, not counted, so slow callbacks skip
                // indices instead of drifting: tickTime 1000 and 2500 ms elapsed gives tick 2.
                val tick = (System.currentTimeMillis() - start) / tickTime
                if (ticks != tick) {
                    ticks = tick
                    onTick?.invoke()
                }
                val period = (System.currentTimeMillis() - start) / periodTime
                if (periods != period) {
                    periods = period
                    onPeriod?.invoke(this@CoroutineTimer)
                }
                // Sleeps until the next tick boundary measured from start, e.g. ticks 2, tickTime
                // 1000, start 0 waits until 3000.
                val nextTickTs = ((ticks + 1) * tickTime + start)
                val nowTs = System.currentTimeMillis()
                // Clamped to zero so a loop that overran the boundary does not pass a negative
                // delay.
                val waitTime = (nextTickTs - nowTs).coerceAtLeast(0)
                delay(waitTime)
            }
        }
        return this
    }

    /**
     * Stops the timer and optionally resets its start time and tick counters.
     *
     * @param reset Whether to reset the timer. Default is `false`.
     */
    fun stop(reset: Boolean = false) {
        task?.cancel()
        task = null
        if (reset) {
            start = System.currentTimeMillis()
            ticks = 0
            periods = 0
        }
    }

}
