package app.location

/** The location list switched selection mode on or off. */
data class SelectionModeChanged(val enabled: Boolean)

/** Every selected location of the list was unselected. */
object SelectionCleared
