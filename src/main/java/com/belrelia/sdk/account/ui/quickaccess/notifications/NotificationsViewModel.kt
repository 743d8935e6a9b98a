/*
 * Feeds the inbox screen. Its list is the notification manager's flow, filtered and sorted on each
 * emission. Reload runs the manager's reload through the AsyncLoader into loadingState. Opening a
 * notification becomes an OpenDetails effect.
 */
package com.belrelia.sdk.account.ui.quickaccess.notifications

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.notifications.managers.NotificationManager
import com.belrelia.sdk.time.TimeProvider
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.base.BaseViewModel
import com.belrelia.sdk.ui.utils.async.AsyncLoader
import kotlinx.coroutines.flow.map

/**
 * Loads the inbox on opening and on request; shows the notifications that have not expired,
 * newest first, and opens one's details.
 */
internal class NotificationsViewModel(
    private val notificationManager: NotificationManager,
    private val timeProvider: TimeProvider,
    private val asyncLoader: AsyncLoader,
    private val messageQueue: MessageQueue,
) : BaseViewModel<NotificationsContract.State, NotificationsContract.Event, NotificationsContract.Effect>() {

    init {
        reload()
    }

    override fun createInitialState() = NotificationsContract.State(
        notifications = notificationManager.notifications.map { list ->
            val now = timeProvider.currentTime
            // A notification is kept when it has no expiration or the expiration is not yet past;
            // an expiration equal to now still counts as shown.
            list.filter { !it.expiration.specified || it.expiration >= now }
                .sortedByDescending { it.createdAt }
        },
    )

    override fun handleEvent(event: NotificationsContract.Event) {
        super.handleEvent(event)
        when (event) {
            NotificationsContract.Event.Reload -> reload()
            is NotificationsContract.Event.Open ->
                setEffect { NotificationsContract.Effect.OpenDetails(event.notification.contentId) }
        }
    }

    /**
     * The list on screen comes from notificationManager.notifications, not from this result.
     * loadingState only drives the failed, loading and empty texts.
     */
    private fun reload() {
        asyncLoader.load(
            scope = viewModelScope,
            data = { notificationManager.reloadNotifications().execute() },
            flow = currentState.loadingState,
        )
    }
}
