package app.message

/**
 * Immutable title and body text for a no-result message.
 */
data class NoResultMessageConfig(
    val title: String,
    val text: String,
)
