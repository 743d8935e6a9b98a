package appstart

/** What the splash screen tells [StartupViewModel]. */
enum class StartupStep {
    /** The splash view exists: start-up may run and navigate away from it. */
    VIEW_CREATED,
}

/** Where start-up is: not started, running the start-up features, or done. */
enum class StartupState {
    IDLE,
    RUNNING,
    DONE,
}
