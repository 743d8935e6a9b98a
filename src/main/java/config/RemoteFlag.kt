package config

/** A feature switch the app reads before opening the feature's screens. */
fun interface RemoteFlag {
    fun isEnabled(): Boolean
}
