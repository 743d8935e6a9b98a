package config

/**
 * Start-up switches.
 */
object AppConfig {
    /**
     * Warnings and errors go to the crash reporter, which keeps them on the device; whether they
     * are sent is Crashlytics' collection switch (AppInfo.crashlyticsCollectionEnabled).
     */
    val loggingEnabled: Boolean
        get() = true
}
