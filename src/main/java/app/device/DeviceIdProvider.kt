package app.device

import android.content.Context
import java.util.UUID

/**
 * The id this installation reports as its device id (crash reports, marketing attributes, the
 * token screen): made once, kept in the app's private preferences.
 */
class DeviceIdProvider(context: Context) {

    val deviceId: String by lazy {
        val preferences = context.getSharedPreferences("device_id", Context.MODE_PRIVATE)
        preferences.getString(KEY, null) ?: UUID.randomUUID().toString().also {
            preferences.edit().putString(KEY, it).apply()
        }
    }

    private companion object {
        const val KEY = "device_id"
    }
}
