package weekend

import android.content.SharedPreferences
import app.setup.PermissionRequester
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Asks for the calendar permissions through the activity's [PermissionRequester], remembering
 * that they were asked; [results] tells whether all asked permissions were granted.
 */
class CalendarPermissionRequester(
    private val requester: PermissionRequester,
    private val preferences: SharedPreferences,
) {
    val results: Flow<Boolean> = requester.channelFlow.map { result ->
        result.isNotEmpty() && result.values.all { it }
    }

    fun requestPermissions(permissions: Array<String>) {
        preferences.edit().putBoolean(CalendarReminderController.WAS_PERMISSION_ASKED_KEY, true).apply()
        requester.activityLauncher?.launch(permissions)
    }
}
