package notifications

/**
 * One notification channel the app posts to: its [id], the [name] users see in the system
 * settings, and its [importance] (a NotificationManager IMPORTANCE_* value).
 */
data class ChannelDefinition(
    val id: String,
    val name: CharSequence,
    val importance: Int,
)
