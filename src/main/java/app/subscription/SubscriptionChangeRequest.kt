package app.subscription

/** One topic's switch turned: the topic and the subscription state asked for. */
data class SubscriptionChangeRequest(val topicId: String, val subscribed: Boolean)
