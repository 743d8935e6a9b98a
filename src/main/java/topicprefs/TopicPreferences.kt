package topicprefs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import storeaccess.StoreAccessor

/**
 * Keeps the user's choice per push topic in the shared preference store, one key per topic id.
 */
class TopicPreferences(val store: StoreAccessor) {

    /** Null while the user has not chosen for this topic, so callers can fall back to its default. */
    fun isSubscribed(topicId: String): Flow<Boolean?> =
        store.getString(key(topicId)).map { it?.toBooleanStrictOrNull() }

    suspend fun setSubscribed(topicId: String, subscribed: Boolean) {
        store.put(key(topicId), subscribed.toString())
    }

    /** Sets each topic of [subscriptions] to its value; topics not in the map keep theirs. */
    suspend fun updateSubscriptions(subscriptions: Map<String, Boolean>) {
        subscriptions.forEach { (topicId, subscribed) -> setSubscribed(topicId, subscribed) }
    }

    private fun key(topicId: String) = "KEY_TOPIC_SUBSCRIBED_$topicId"
}
