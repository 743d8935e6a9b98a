package app.pulse

/**
 * The congrats screen's one-off events, which its view model emits and the screen collects while
 * its view exists (beside the state function of the same name, which renders the screen's state).
 */
class PulseCongratsCollector private constructor() {

    sealed interface Event {
        /** Show [message] briefly. */
        data class ShowMessage(val message: String) : Event

        /** Run the bridge animation for [duration] milliseconds, then report it finished. */
        data class StartBridgeAnimation(val duration: Long) : Event
    }
}
