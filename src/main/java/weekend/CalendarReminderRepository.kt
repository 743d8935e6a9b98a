package weekend

import android.content.SharedPreferences

/** Remembers whether the weekend bar's calendar reminder has been added. */
class CalendarReminderRepository(private val preferences: SharedPreferences) {
    fun isReminderSet(): Boolean = preferences.getBoolean(REMINDER_SET_KEY, false)

    fun markReminderSet() {
        preferences.edit().putBoolean(REMINDER_SET_KEY, true).apply()
    }

    private companion object {
        const val REMINDER_SET_KEY = "REMINDER_SET_KEY"
    }
}
