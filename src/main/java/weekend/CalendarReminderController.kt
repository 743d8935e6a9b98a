package weekend

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.provider.CalendarContract
import androidx.fragment.app.FragmentActivity
import app.setup.PermissionRequester
import com.synotec.source.R
import model.Weekend
import java.util.TimeZone

/**
 * The weekend bar's reminder button: adds the selected weekend's events to the device calendar,
 * each with an alert, once the calendar permissions are granted. [preferences] are the calendar
 * permission preferences ("calPer1").
 */
class CalendarReminderController(
    val context: Context,
    val preferences: SharedPreferences,
    permissionRequester: PermissionRequester,
) {
    /** The activity showing the bar; set by the screen when it is attached. */
    var activity: FragmentActivity? = null

    val reminderRepository = CalendarReminderRepository(preferences)
    val dialogHelper = DialogHelper { activity ?: context }
    val permissionRequester = CalendarPermissionRequester(permissionRequester, preferences)
    val permissions = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)

    /**
     * Inserts every event of [weekend] into the first writable visible calendar with an alert
     * [REMINDER_MINUTES] before it starts; [onResult] gets whether the reminder is now set.
     */
    fun addToCalendar(weekend: Weekend?, onResult: (Boolean) -> Unit) {
        val calendarId = weekend?.let { findCalendarId() }
        if (calendarId == null) {
            onResult(false)
            return
        }
        val resolver = context.contentResolver
        val timeZone = TimeZone.getDefault().id
        weekend.eventGroups.flatMap { it.items }.map { it.event }.distinctBy { it.eventId }.forEach { event ->
            val values = ContentValues().apply {
                put(CalendarContract.Events.CALENDAR_ID, calendarId)
                put(CalendarContract.Events.TITLE, event.title ?: event.name)
                put(CalendarContract.Events.DTSTART, event.startAtMillis)
                put(CalendarContract.Events.DTEND, event.endAtMillis)
                put(CalendarContract.Events.EVENT_TIMEZONE, timeZone)
                put(CalendarContract.Events.EVENT_LOCATION, event.location?.title)
                put(CalendarContract.Events.HAS_ALARM, 1)
            }
            val eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, values) ?: return@forEach
            val reminder = ContentValues().apply {
                put(CalendarContract.Reminders.EVENT_ID, eventUri.lastPathSegment?.toLong())
                put(CalendarContract.Reminders.MINUTES, REMINDER_MINUTES)
                put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            }
            resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder)
        }
        reminderRepository.markReminderSet()
        onResult(true)
    }

    /** Tells the user the reminder needs the calendar permission, which was denied before. */
    fun showPermissionDeniedDialog() {
        val dialogContext = activity ?: context
        dialogHelper.showDialog(
            dialogContext.getString(R.string.mivanix_calendar_permission_title),
            dialogContext.getString(R.string.mivanix_calendar_permission_message),
            dialogContext.getString(android.R.string.ok),
        )
    }

    /** The primary calendar if it is writable, else the first writable visible one. */
    private fun findCalendarId(): Long? {
        val projection = arrayOf(CalendarContract.Calendars._ID, CalendarContract.Calendars.IS_PRIMARY)
        val selection = "${CalendarContract.Calendars.VISIBLE} = ? AND " +
            "${CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL} >= ?"
        val args = arrayOf("1", CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR.toString())
        context.contentResolver.query(CalendarContract.Calendars.CONTENT_URI, projection, selection, args, null)
            ?.use { cursor ->
                var first: Long? = null
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    if (cursor.getInt(1) == 1) return id
                    if (first == null) first = id
                }
                return first
            }
        return null
    }

    companion object {
        const val WAS_PERMISSION_ASKED_KEY = "WAS_PERMISSION_ASKED_KEY"
        const val REMINDER_MINUTES = 30
    }
}
