package toggles

/**
 * The state of an on/off switch row: [current] holds whether it is on; [toggle] flips it (the row's
 * click does, then hands the new value to its listener).
 */
class ToggleState(enabled: Boolean) {

    /** One value of the switch. */
    data class Value(val enabled: Boolean)

    var current: Value = Value(enabled)
        private set

    /** Turns the switch off when on, on when off. */
    fun toggle() {
        current = Value(!current.enabled)
    }
}
