/*
 * Decides item visibility from topic subscriptions stored in Room. isItemVisible checks one item
 * against a single read of the subscriptions, while observeEnabledSubscriptions turns a Room query
 * on enabled rows into a flow that re-filters a fixed item list on each emission. Both rely on
 * matchesSubscribedTopic, which applies an item's own JSON topic rule only when the item opts in,
 * and always hides unpublished items.
 */
package app.presents

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery as z_2
import app.presents.TopicSubscriptionContentConfig as TopicFilterConfig
import app.settings2.EnableTopicSubscriptionContentAccess
import app.settings2.TopicSubscriptionContentConfig
import com.synotec.presents.data.model.Item
import app.util.parseBoolean
import items.ItemFieldReader
import json.JsonParser2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import logging.ErrorReporter
import topics.SubscriptionQueryCallable
import topics.TopicSubscription
import topics.TopicSubscriptionDao
import topicprefs.TopicPreferences as TopicFilterOptions

class PresentsTopicFilter(
    unused: TopicFilterOptions,
    val json: JsonParser2,
    val subscriptionDao: TopicSubscriptionDao,
) : ItemVisibilityFilter {

    override suspend fun isItemVisible(item: Item): Boolean {
        val subscriptions = subscriptionDao.getSubscriptions()
        return matchesSubscribedTopic(item, subscriptions)
    }

    fun observeEnabledSubscriptions(items: List<Item>): Flow<List<Item>> {
        // Room re-runs this query whenever the TopicSubscriptions table listed below is
        // invalidated, so edits to subscriptions re-emit.
        val query = z_2.acquire("SELECT * from TopicSubscriptions WHERE enabled != 0", 0)
        val tables = arrayOf("TopicSubscriptions")
        val callable = SubscriptionQueryCallable(subscriptionDao, query, 3)
        val subscriptionsFlow = CoroutinesRoom.createFlow(subscriptionDao.db, false, tables, callable)
        // The item list is captured once; only the subscriptions change between emissions.
        return subscriptionsFlow.map { subscriptions -> items.filter { matchesSubscribedTopic(it, subscriptions) } }
    }

    fun matchesSubscribedTopic(item: Item, subscriptions: List<TopicSubscription>): Boolean {
        val itemType = item.itemType.lowercase()

        val itemTitle = item.title.replace(" ", "").lowercase()

        // Skip topic filtering if disabled for this item
        if (parseBoolean(
                ItemFieldReader.readString(item, EnableTopicSubscriptionContentAccess, null),
                false,
            )
        ) {
            // A missing config field gives null, so the item skips the topic rule and only the
            // unpublished check applies.
            ItemFieldReader.readString(item, TopicSubscriptionContentConfig, null)?.let { jsonString ->
                val conf: TopicFilterConfig? = try {
                    (try {
                        json.json.decodeFromString(TopicFilterConfig.serializer().nullable, jsonString)
                    } catch (e: IllegalArgumentException) {
                        // Malformed JSON is logged with the raw string and treated as no config,
                        // which again leaves only the unpublished check.
                        ErrorReporter.logError(e, "Invalid JSON string: $jsonString")
                        null // Return null for invalid JSON
                    } catch (e: ClassCastException) {
                        ErrorReporter.logError(e, "Invalid JSON string: $jsonString")
                        null // Return null for invalid JSON
                    }) as TopicFilterConfig?
                } catch (e: SerializationException) {
                    ErrorReporter.logException(e)
                    null
                }


                conf?.let { conf ->
                    val isSubscribed = subscriptions.any {
                        // Disabled subscriptions never count, and the topic match ignores case, so
                        // topicId NEWS matches a subscription to news.
                        it.topic.equals(conf.topicId, ignoreCase = true) && it.enabled
                    }

                    // With subscriptionStatus true and visibility false, a subscribed user gets
                    // shouldShow false, while an unsubscribed one gets !false, which is true.
                    val shouldShow = if (isSubscribed == conf.subscriptionStatus) conf.visibility else !conf.visibility

                    if (!shouldShow) {
                        return false
                    }
                }
            }
        }

        // Filter out items with `unpublished: true`
        return !item.unpublished
    }
}
