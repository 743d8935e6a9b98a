package app.settings2

/**
 * Whether an item is shown or hidden by the user's topic subscriptions ("true"/"false"); unset
 * means no topic filtering. The rule itself is the item's [TopicSubscriptionContentConfig].
 */
object EnableTopicSubscriptionContentAccess : ValueSetting("EnableTopicSubscriptionContentAccess", null)
