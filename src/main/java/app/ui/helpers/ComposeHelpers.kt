package app.ui.helpers

/** State the diagnostics screen's token dialog keeps for the running app. */
object ComposeHelpers {
    /** Whether the app info was unlocked with the right token since the switch was last turned off. */
    var initialized = false
}
