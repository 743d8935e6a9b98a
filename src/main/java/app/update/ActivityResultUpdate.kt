package app.update

data class ActivityResultUpdate(val activityResult: h.a_2) : AppUpdateEvent {
    /**
     * toString is overridden to report the type as Result.
     */
    override fun toString(): String = "Result(activityResult=$activityResult)"
}
