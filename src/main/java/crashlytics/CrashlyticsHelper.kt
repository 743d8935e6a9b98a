package crashlytics

import app.presents.AppInfo
import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Crash reporting set-up that may run off the main thread once the app has started. */
class CrashlyticsHelper(private val crashlytics: () -> FirebaseCrashlytics) {

    /** Sends the reports an earlier run left behind, when collection is on. */
    fun initialize() {
        if (AppInfo.crashlyticsCollectionEnabled) crashlytics().sendUnsentReports()
    }
}
