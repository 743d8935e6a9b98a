package app.topic

/** The screen's submit: every topic it lists is to be subscribed ([subscribe] true) or unsubscribed. */
data class TopicSubscriptionRequest(val subscribe: Boolean)
