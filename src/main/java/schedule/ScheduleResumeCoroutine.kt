package schedule

import Uh.E_2
import app.schedule.HiltScheduleFragment
import java.util.concurrent.TimeUnit

internal suspend fun scheduleResumeCoroutine(fragment: HiltScheduleFragment) {
    // Waits one second, then clears the flag only if the fragment is still resumed.
    E_2.m(TimeUnit.SECONDS.toMillis(1))
    if (fragment.isResumed) {
        fragment.isEventOpened = false
    }
}
