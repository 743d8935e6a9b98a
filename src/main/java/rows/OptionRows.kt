package rows

/** A list row of the primary kind; a click on it hands its [value] to the row's callback. */
data class PrimaryRow(val value: String)

/** A list row of the secondary kind; a click on it hands its [value] to the row's callback. */
data class SecondaryRow(val value: String)
