/*
 * Scheduler with empty hooks; sign-out calls clear, so a subclass handles sign-out by overriding
 * clear.
 */
package com.belrelia.sdk.tickets.notifications.schedulers

import com.belrelia.sdk.auth.providers.SignOutTracker

open class DayOfEventNotificationScheduler: SignOutTracker {
    override fun onSignedOut() {
        clear()
    }

    open fun init() { }

    open fun reschedule() { }

    open fun clear() { }

    open fun showUpcomingNotification() { }

    open fun scheduleUpcomingNotification() { }
}
