package app.settings2

/**
 * An item's topic-visibility rule as JSON (app.presents.TopicSubscriptionContentConfig: topic id,
 * subscription status, visibility), applied when [EnableTopicSubscriptionContentAccess] is on.
 */
object TopicSubscriptionContentConfig : ValueSetting("TopicSubscriptionContentConfig", null)
