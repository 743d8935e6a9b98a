package config

import app.presents.AppInfo

/**
 * Start-up switches derived from [AppInfo], so they can only be read once AppInitializer has filled it.
 */
object AppConfig {
    /** Warnings and errors go to the crash reporter only where crash collection is on. */
    val loggingEnabled: Boolean
        get() = AppInfo.crashlyticsCollectionEnabled
}
