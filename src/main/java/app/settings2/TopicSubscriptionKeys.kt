package app.settings2

/*
 * The settings of the topic subscription screen's topics: each child item of the screen's item is
 * one push topic.
 */

/** "MessagingTopicId": the push topic a topic item stands for; an item without it is no topic. */
object MessagingTopicIdSetting : ValueSetting("MessagingTopicId", null)

/** "IsHiddenTopic": the topic is listed on the hidden-topics screen instead of the base one. */
object HiddenTopicFlag : BooleanFlag("IsHiddenTopic", false)
