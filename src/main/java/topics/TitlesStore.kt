package topics

import kotlinx.datetime.Clock

/** The topics the user chose, kept in the user database's topic subscriptions. */
class TitlesStore(private val subscriptionDao: TopicSubscriptionDao) {
    /** Stores each topic id's choice. */
    suspend fun saveSelection(selection: Map<String, Boolean>) {
        val now = Clock.System.now().toString()
        subscriptionDao.upsert(selection.map { (topicId, chosen) -> TopicSubscription(topicId, chosen, now) })
    }

    /** The stored choice of each topic id. */
    suspend fun selection(): Map<String, Boolean> =
        subscriptionDao.getSubscriptions().associate { it.topic to it.enabled }
}
