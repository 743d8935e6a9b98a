package subscription

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data2.ContentDatabase
import app.device.DeviceIdProvider
import app.presents.AppInfo
import app.settings2.HiddenTopicFlag
import app.settings2.MessagingTopicIdSetting
import app.subscription.SubscriptionChangeRequest
import app.topic.TopicSubscriptionRequest
import app.topics.TopicSubscriptionApi
import app.topics.TopicSubscriptionRequest as TopicEventBody
import com.synotec.core.features.navigation.types.TopicScreenType
import com.synotec.presents.data.model.Item
import dispatch.DispatcherProvider
import items.ItemFieldReader
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import logging.ErrorReporter
import topic.TopicItemHolder
import topicprefs.TopicPreferences
import topics.TopicSubscription
import topics.TopicSubscriptionDao

/**
 * The topic subscription screen: the push topics of the screen's item (its child items that name a
 * topic) with the user's choice for each. A choice is stored in the user database at once; the
 * server hears of it when the screen stops ([sendPendingChanges]).
 */
class SubscriptionViewModel(
    @JvmField val dispatchers: DispatcherProvider,
    private val content: ContentDatabase,
    private val subscriptionDao: TopicSubscriptionDao,
    private val topicPreferences: TopicPreferences,
    private val topicApi: TopicSubscriptionApi,
    private val deviceIdProvider: DeviceIdProvider,
) : ViewModel() {

    /** Load the topics of [item] that a screen of [screenType] lists. */
    data class Load(val item: Item, val screenType: TopicScreenType)

    data class UiState(val loading: Boolean, val topics: List<TopicItemHolder>) {
        /** Every listed topic is subscribed (false while none is listed). */
        val allSubscribed: Boolean
            get() = topics.isNotEmpty() && topics.all { it.isSubscribed }
    }

    private val mutableState = MutableStateFlow(UiState(true, emptyList()))
    val state: StateFlow<UiState> = mutableState.asStateFlow()

    /** The choices the server has not taken yet: topic id to the state last asked for. */
    private val pendingChanges = ConcurrentHashMap<String, Boolean>()

    fun dispatch(action: Load) {
        viewModelScope.launch(dispatchers.io) {
            mutableState.update { it.copy(loading = true) }
            val topics = loadTopics(action.item, action.screenType)
            mutableState.value = UiState(false, topics)
        }
    }

    /** One topic's switch was turned. */
    fun updateSubscription(request: SubscriptionChangeRequest) {
        viewModelScope.launch(dispatchers.io) { store(mapOf(request.topicId to request.subscribed)) }
    }

    /** The screen's action: every listed topic takes the state asked for. */
    fun submit(request: TopicSubscriptionRequest) {
        viewModelScope.launch(dispatchers.io) {
            store(state.value.topics.associate { it.topicId to request.subscribe })
        }
    }

    /**
     * Posts each pending choice to the server as a topic event of this device. A choice the server
     * did not store, or that failed to reach it, stays pending for the next stop.
     */
    suspend fun sendPendingChanges() {
        if (pendingChanges.isEmpty()) return
        val deviceId = deviceIdProvider.deviceId
        for ((topicId, subscribed) in pendingChanges.entries.toList()) {
            val action = if (subscribed) ACTION_SUBSCRIBE else ACTION_UNSUBSCRIBE
            try {
                val response = topicApi.postTopicEvent(
                    AppInfo.domainId,
                    deviceId,
                    TopicEventBody(AppInfo.domainId.toString(), topicId, action),
                )
                if (response.success) {
                    // A newer choice made meanwhile stays pending.
                    pendingChanges.remove(topicId, subscribed)
                } else {
                    ErrorReporter.log("Topic event $action $topicId was not stored")
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ErrorReporter.log(e, "Topic event $action $topicId failed")
            }
        }
    }

    private suspend fun loadTopics(item: Item, screenType: TopicScreenType): List<TopicItemHolder> {
        val stored = subscriptionDao.getSubscriptions().associate { it.topic to it.enabled }
        val topics = content.loadChildItems(item.id).mapNotNull { child ->
            val topicId = ItemFieldReader.readString(child, MessagingTopicIdSetting, null)?.trim()
            if (topicId.isNullOrEmpty()) return@mapNotNull null
            // The stored choice wins; else the one the preferences hold (e.g. from the wristband
            // registration); else not subscribed.
            val subscribed = stored[topicId] ?: topicPreferences.isSubscribed(topicId).first() ?: false
            HiddenTopicFlag.isEnabled(child, null) to TopicItemHolder(topicId, child.title, child.content, subscribed)
        }
        return when (screenType) {
            TopicScreenType.BASE -> topics.filter { !it.first }.map { it.second }
            TopicScreenType.HIDDEN -> topics.filter { it.first }.map { it.second }
            TopicScreenType.SUBSCRIBED -> topics.map { it.second }.filter { it.isSubscribed }
        }
    }

    private suspend fun store(changes: Map<String, Boolean>) {
        if (changes.isEmpty()) return
        val now = Clock.System.now().toString()
        subscriptionDao.upsert(changes.map { (topicId, subscribed) -> TopicSubscription(topicId, subscribed, now) })
        pendingChanges.putAll(changes)
        mutableState.update { current ->
            current.copy(topics = current.topics.map { topic ->
                changes[topic.topicId]?.let { topic.copy(isSubscribed = it) } ?: topic
            })
        }
    }

    companion object {
        const val ACTION_SUBSCRIBE = "Subscribe"
        const val ACTION_UNSUBSCRIBE = "Unsubscribe"
    }
}
