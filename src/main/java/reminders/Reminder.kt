package reminders

/**
 * A reminder the user set: its event, and the calendar entry and start time stored with it when
 * one was added to the device calendar.
 */
data class Reminder(
    val event: ReminderEvent,
    val calendarId: Int?,
    val startTimeMillis: Long?,
)
