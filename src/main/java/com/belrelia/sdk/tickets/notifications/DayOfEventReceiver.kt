/*
 * Receives the day-of-event alarm broadcast and has the injected scheduler show the upcoming-event
 * notification.
 */
package com.belrelia.sdk.tickets.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.tickets.notifications.schedulers.DayOfEventNotificationScheduler

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DayOfEventReceiver : BroadcastReceiver(), KoinComponent by AXSSdk {

    /**
     * Resolved lazily from the SDK's Koin container, because Android creates receivers through
     * their no-argument constructor.
     */
    private val notificationScheduler: DayOfEventNotificationScheduler by inject()

    override fun onReceive(context: Context, intent: Intent?) {
        notificationScheduler.showUpcomingNotification()
    }
}
