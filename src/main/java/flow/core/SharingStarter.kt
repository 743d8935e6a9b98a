package flow.core

import coroutines.delay
import flow.core.SharingCommand.START
import flow.core.SharingCommand.STOP
import flow.core.SharingCommand.STOP_AND_RESET_REPLAY_CACHE

/**
 * Maps a subscriber count to sharing commands: any positive count starts sharing, zero stops it
 * only after the configured timeout.
 */
internal suspend fun FlowCollector<SharingCommand>.whileSubscribed(
    subscriptionCount: Int,
    sharingConfig: SharingConfig
) {
    if (subscriptionCount > 0) {
        emit(START)
    } else {
        // If the subscription count is 0, start a timer
        delay(sharingConfig.timeoutMillis)
        emit(STOP)
        // Effectively waits until the collection is cancelled
        delay(Long.MAX_VALUE)
        // Reset the replay cache if the wait ever ends
        emit(STOP_AND_RESET_REPLAY_CACHE)
    }
}
