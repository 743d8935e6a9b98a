package app.presents

import com.synotec.presents.data.model.Item
import itemdetail.ItemMatchResultWithTarget

/** The targets of [match] the user's topics let show whose title holds [query] (any case). */
suspend fun PresentsTopicFilter.filter(match: ItemMatchResultWithTarget, query: String): List<Item> {
    val subscriptions = subscriptionDao.getSubscriptions()
    return match.targets.filter { matchesSubscribedTopic(it, subscriptions) && it.title.contains(query.trim(), ignoreCase = true) }
}
