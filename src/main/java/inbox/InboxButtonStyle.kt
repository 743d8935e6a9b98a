package inbox

/**
 * How the inbox detail screen's action button looks: its label (null or blank keeps the current
 * one) and its text and background colours as ARGB ints.
 */
data class InboxButtonStyle(
    val text: String?,
    val textColor: Int,
    val backgroundColor: Int,
)
