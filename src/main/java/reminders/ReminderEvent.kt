package reminders

/** The event a reminder is for, by the id its add-to-schedule button carries. */
data class ReminderEvent(val scheduleId: Int)
