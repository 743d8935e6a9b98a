package screenevents

/** The user chose an option: [primary] or [secondary] holds its position, the other stays null. */
data class SelectionChanged(val primary: Int? = null, val secondary: Int? = null)

/** The screen sent the user to a screen outside the app (the system's app settings). */
object ExternalScreenOpened
