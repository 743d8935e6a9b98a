/*
 * Waits one second, then clears the fragment's event-opened flag only if the fragment is still
 * resumed.
 */
package schedule

import kotlinx.coroutines.delay
import app.schedule.HiltScheduleFragment
import java.util.concurrent.TimeUnit

internal suspend fun scheduleResumeCoroutine(fragment: HiltScheduleFragment) {
    delay(TimeUnit.SECONDS.toMillis(1))
    if (fragment.isResumed) {
        fragment.isEventOpened = false
    }
}
