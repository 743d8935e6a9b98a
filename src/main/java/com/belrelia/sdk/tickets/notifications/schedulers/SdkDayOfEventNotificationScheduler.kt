/*
 * Keeps one wake-up alarm set for the next day-of-event notification and posts that notification
 * when the alarm's broadcast arrives. init subscribes to order history and to the permission flag.
 * A non-null history or a granted permission triggers reschedule, which cancels the set alarm and
 * books a new one. When DayOfEventReceiver fires, showUpcomingNotification posts the notification,
 * saves it as shown, then schedules again for whatever event the manager returns next. Sign-out
 * cancels posted notifications through the base class.
 */
package com.belrelia.sdk.tickets.notifications.schedulers

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat

import com.belrelia.sdk.notifications.AxsNotificationChannel
import com.belrelia.sdk.notifications.NotificationHelper
import com.belrelia.sdk.notifications.managers.NotificationPermissionManager
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.tickets.R
import com.belrelia.sdk.tickets.managers.DayOfEventManager
import com.belrelia.sdk.tickets.managers.OrdersManager
import com.belrelia.sdk.tickets.notifications.DayOfEventReceiver

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SdkDayOfEventNotificationScheduler(
    private val context: Context,
    private val dayOfEventManager: DayOfEventManager,
    private val ordersManager: OrdersManager,
    private val notificationHelper: NotificationHelper,
    private val notificationPermissionManager: NotificationPermissionManager,
    private val intent: PendingIntent,
) : DayOfEventNotificationScheduler() {

    private val alarmManager: AlarmManager
        get() = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    /**
     * Makes init run once: later calls return before launching more collectors.
     */
    private var initialized: Boolean = false
    /**
     * Collectors launched on GlobalScope, so they run until cancelled and are tied to no
     * lifecycle.
     */
    private val jobs = mutableListOf<Job>()

    override fun init() {
        if (initialized) return
        jobs.forEach { it.cancel() }
        jobs.add(
            GlobalScope.launch {
                // collectLatest cancels an unfinished block when a newer history value arrives;
                // null history is ignored.
                ordersManager.getOrderHistory().collectLatest {
                    if (it != null) {
                        reschedule()
                    }
                }
            }
        )
        jobs.add(
            GlobalScope.launch {
                // Only a granted value reschedules; a revoked permission leaves any existing alarm
                // set.
                notificationPermissionManager.notificationPermissionGranted.collectLatest {
                    if (it) {
                        reschedule()
                    }
                }
            }
        )
        initialized = true
    }

    override fun reschedule() {
        // Cancels the broadcast intent built in scheduleUpcomingNotification; cancel
        // only matches PendingIntents equal to the given one.
        alarmManager.cancel(
            PendingIntent.getBroadcast(
                context.applicationContext,
                0,
                Intent(context.applicationContext, DayOfEventReceiver::class.java),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
            )
        )
        scheduleUpcomingNotification()
    }

    override fun clear() {
        notificationHelper.cancelAll()
    }

    override fun showUpcomingNotification() {
        // Where the platform needs no permission the flag is ignored; otherwise a denied
        // permission drops the notification and sets no further alarm.
        if (NotificationPermissionManager.notificationPermissionRequired()
            && notificationPermissionManager.notificationPermissionGranted.value.not()
        ) return

        GlobalScope.launch {
            // A null result means no event qualifies, so nothing is shown and the alarm chain
            // stops here.
            val dayOfEvent = dayOfEventManager.getDayOfEventForNotification() ?: return@launch
            val order = dayOfEvent.first
            showNotification(order)
            // Saved before the next lookup in scheduleUpcomingNotification runs.
            dayOfEventManager.saveDayOfEventNotificationAsShown(order)
            scheduleUpcomingNotification()
        }
    }

    private fun showNotification(order: AXSOrder) {
        val message = context.getString(R.string.axs_upcoming_event_notification_message)
        // The manager derives the id from the order, and the constructor's PendingIntent is passed
        // as the notification intent.
        notificationHelper.showNotification(
            title = context.getString(R.string.axs_upcoming_event_notification_title, order.event.title),
            channel = AxsNotificationChannel.DayOfEvent,
            text = message,
            id = dayOfEventManager.getDayOfEventNotificationIdForOrder(order),
            intent = intent,
        ) {
            // Big-text style lets the full message show when the notification is expanded.
            setStyle(NotificationCompat.BigTextStyle().bigText(message))
        }
    }

    override fun scheduleUpcomingNotification() {
        // Checks only the granted flag, even on platforms where showUpcomingNotification would
        // skip the check.
        if (notificationPermissionManager.notificationPermissionGranted.value.not()) return

        GlobalScope.launch {
            val event = dayOfEventManager.getDayOfEventForNotification()?.second ?: return@launch
            val intent = Intent(context.applicationContext, DayOfEventReceiver::class.java)
            // Uses the same component, request code 0 and flags as reschedule, so the two
            // PendingIntents match for cancel, and a later set for this intent replaces the
            // earlier alarm.
            val pendingIntent = PendingIntent.getBroadcast(
                context.applicationContext,
                0,
                intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
            )

            // Wake the device at the event time to show the notification
            alarmManager.set(
                AlarmManager.RTC_WAKEUP,
                event.date!!.time,
                pendingIntent
            )
        }
    }
}
