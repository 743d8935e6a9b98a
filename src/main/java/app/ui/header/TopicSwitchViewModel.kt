package app.ui.header

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.device.DeviceIdProvider
import app.presents.AppInfo
import app.topics.TopicSubscriptionApi
import app.topics.TopicSubscriptionRequest
import dispatch.DispatcherProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import logging.ErrorReporter
import topicprefs.TopicPreferences
import topics.TopicSubscription
import topics.TopicSubscriptionDao

/**
 * The topic switch header's view model: whether the user is subscribed to a header's topics, and
 * the switch's choice for all of them, stored in the user database like the topic subscription
 * screen's choices and posted to the server as this device's topic events.
 */
class TopicSwitchViewModel(
    private val dispatchers: DispatcherProvider,
    private val subscriptionDao: TopicSubscriptionDao,
    private val topicPreferences: TopicPreferences,
    private val topicApi: TopicSubscriptionApi,
    private val deviceIdProvider: DeviceIdProvider,
) : ViewModel() {

    /**
     * Whether every one of [topicIds] is subscribed (false for none): the stored choice wins, else
     * the one the preferences hold, else not subscribed.
     */
    suspend fun isSubscribed(topicIds: List<String>): Boolean = withContext(dispatchers.io) {
        if (topicIds.isEmpty()) return@withContext false
        val stored = subscriptionDao.getSubscriptions().associate { it.topic to it.enabled }
        topicIds.all { topicId -> stored[topicId] ?: topicPreferences.isSubscribed(topicId).first() ?: false }
    }

    /** Stores [subscribed] for each of [topicIds] and tells the server; a failed post is logged. */
    fun setSubscribed(topicIds: List<String>, subscribed: Boolean) {
        viewModelScope.launch(dispatchers.io) {
            val now = Clock.System.now().toString()
            subscriptionDao.upsert(topicIds.map { TopicSubscription(it, subscribed, now) })
            val action = if (subscribed) ACTION_SUBSCRIBE else ACTION_UNSUBSCRIBE
            val deviceId = deviceIdProvider.deviceId
            for (topicId in topicIds) {
                try {
                    val response = topicApi.postTopicEvent(
                        AppInfo.domainId,
                        deviceId,
                        TopicSubscriptionRequest(AppInfo.domainId.toString(), topicId, action),
                    )
                    if (!response.success) ErrorReporter.log("Topic event $action $topicId was not stored")
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    ErrorReporter.log(e, "Topic event $action $topicId failed")
                }
            }
        }
    }

    companion object {
        const val ACTION_SUBSCRIBE = "Subscribe"
        const val ACTION_UNSUBSCRIBE = "Unsubscribe"
    }
}
