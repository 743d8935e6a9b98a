package app.update

/**
 * Carries the launcher that starts the update flow.
 */
data class StartUpdate(val launcher: h.c_2) : AppUpdateEvent
