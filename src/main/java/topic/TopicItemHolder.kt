package topic

/** One row of the topic subscription list: the push topic, its title and description, and whether the user is subscribed. */
data class TopicItemHolder(
    val topicId: String,
    val title: String,
    val description: String,
    val isSubscribed: Boolean,
)
