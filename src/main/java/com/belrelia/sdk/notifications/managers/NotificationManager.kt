package com.belrelia.sdk.notifications.managers

import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.managers.BaseManager
import com.belrelia.sdk.notifications.api.PushNotificationsRepository
import com.belrelia.sdk.notifications.api.unified.NotificationInboxUnifiedRepository
import com.belrelia.sdk.notifications.models.AXSInboxNotification
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Holds the user's notification inbox: loads it from the inbox service, counts the unread ones,
 * marks them read, and registers the device for push notifications.
 */
class NotificationManager internal constructor(
    private val repository: NotificationInboxUnifiedRepository,
    private val pushNotificationsRepository: PushNotificationsRepository,
) : BaseManager() {

    private val _notifications = MutableStateFlow<List<AXSInboxNotification>>(emptyList())
    private val _unreadNotificationsCount = MutableStateFlow(0)

    /** The inbox as last loaded; empty until the first load succeeds. */
    val notifications: StateFlow<List<AXSInboxNotification>> = _notifications.asStateFlow()

    /** How many of the loaded notifications are unread. */
    val unreadNotificationsCount: StateFlow<Int> = _unreadNotificationsCount.asStateFlow()

    /** Loads the inbox again; on failure the last loaded inbox stays. */
    fun reloadNotifications(): AXSPendingResult<List<AXSInboxNotification>> = AXSPendingResult {
        repository.getNotifications().execute().onSuccess(::store)
    }

    /** The notification with [contentId], from the loaded inbox, else after loading it again. */
    fun getNotification(contentId: String): AXSPendingResult<AXSInboxNotification> = AXSPendingResult {
        _notifications.value.firstOrNull { it.contentId == contentId }?.let { return@AXSPendingResult Result.success(it) }
        reloadNotifications().execute().mapCatching { list ->
            list.firstOrNull { it.contentId == contentId }
                ?: throw NoSuchElementException("No notification $contentId")
        }
    }

    /** Marks [notification] read with the service and in the loaded inbox. */
    fun markAsRead(notification: AXSInboxNotification): AXSPendingResult<Unit> = AXSPendingResult {
        if (notification.read) return@AXSPendingResult Result.success(Unit)
        repository.markAsRead(notification.contentId).execute().onSuccess {
            _notifications.update { list ->
                list.map { if (it.contentId == notification.contentId) it.copy(read = true) else it }
            }
            _unreadNotificationsCount.value = _notifications.value.count { !it.read }
        }
    }

    fun registerForPushNotifications(token: String): AXSPendingResult<Unit> =
        pushNotificationsRepository.registerForPushNotifications(token)

    private fun store(list: List<AXSInboxNotification>) {
        _notifications.value = list
        _unreadNotificationsCount.value = list.count { !it.read }
    }
}
