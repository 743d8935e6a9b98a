package appupdate

/** What the main activity tells [AppUpdateViewModel]. */
sealed interface AppUpdateEvent {
    /** The activity was created: update the content once. */
    data object INITIAL_CHECK : AppUpdateEvent

    /** The activity came back from the background or was recreated: update the content again. */
    data object RECHECK : AppUpdateEvent

    /**
     * The activity has shown the update's error; stillActive is false when it finishes because
     * of it.
     */
    data class ErrorHandled(val stillActive: Boolean) : AppUpdateEvent
}
