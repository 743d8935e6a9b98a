/*
 * Drives the details screen. On creation it starts loading the notification through the
 * notification manager into the state's loadable flow. After a successful load it marks the
 * notification read. For an event notification with non-blank data, it also looks that data up as
 * an event id and stores the event and its offers. A call-to-action press is answered with an
 * effect: the loaded event if there is one, else the notification's link after the offer manager
 * processes it.
 */
package com.belrelia.sdk.notifications.ui.notification

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.auth.providers.NotificationOptInStateProvider
import com.belrelia.sdk.events.managers.OfferManager
import com.belrelia.sdk.events.managers.SearchManager
import com.belrelia.sdk.notifications.managers.NotificationManager
import com.belrelia.sdk.notifications.models.AXSInboxNotification
import com.belrelia.sdk.notifications.models.AXSNotificationTarget
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.base.AxsLoadable
import com.belrelia.sdk.ui.base.BaseViewModel
import com.belrelia.sdk.ui.utils.async.AsyncLoader

/**
 * Loads the notification [notificationIdInput] (a content id), marks it read, and for an event
 * notification loads the event (its id is the notification's data) and its offers.
 */
internal class NotificationDetailsViewModel(
    private val notificationIdInput: String,
    private val notificationManager: NotificationManager,
    private val notificationOptInStateProvider: NotificationOptInStateProvider,
    private val offerManager: OfferManager,
    private val searchManager: SearchManager,
    private val messageQueue: MessageQueue,
    private val asyncLoader: AsyncLoader,
) : BaseViewModel<NotificationDetailsContract.State, NotificationDetailsContract.Event, NotificationDetailsContract.Effect>() {

    init {
        // Loading starts as soon as the view model is constructed, before any event arrives from
        // the screen.
        reload()
    }

    override fun createInitialState() = NotificationDetailsContract.State(
        optInSupported = notificationOptInStateProvider.optInSupported,
    )

    override fun handleEvent(event: NotificationDetailsContract.Event) {
        super.handleEvent(event)
        when (event) {
            NotificationDetailsContract.Event.Reload -> reload()
            NotificationDetailsContract.Event.OpenCallToAction -> openCallToAction()
        }
    }

    private fun reload() {
        // The loader writes progress and result into the state's notification flow. onLoaded runs
        // only for a successful result, so a failure leaves event and offers unchanged and the
        // screen shows its retry button.
        asyncLoader.load(
            scope = viewModelScope,
            data = { notificationManager.getNotification(notificationIdInput).execute() },
            flow = currentState.notification,
            onLoadingFinished = { result -> result.onSuccess { onLoaded(it) } },
        )
    }

    private suspend fun onLoaded(notification: AXSInboxNotification) {
        // The result of marking read is not checked; the event lookup below runs either way.
        notificationManager.markAsRead(notification).execute()
        if (notification.type == AXSNotificationTarget.Event && notification.data.isNotBlank()) {
            // If the lookup fails, the state is left as it was, so without an earlier event the
            // button falls back to the link.
            searchManager.getEventById(notification.data).execute().onSuccess { event ->
                setState { copy(event = event, offers = offerManager.getOffers(event, notification.tags)) }
            }
        }
    }

    private fun openCallToAction() {
        // Returns without an effect until the notification is loaded.
        val notification = (currentState.notification.value as? AxsLoadable.Loaded)?.data ?: return
        val event = currentState.event
        // The event takes priority over the link: a notification with both a loaded event and a
        // cta opens the event.
        when {
            event != null -> setEffect { NotificationDetailsContract.Effect.OpenEvent(event) }
            !notification.cta.isNullOrBlank() ->
                setEffect { NotificationDetailsContract.Effect.OpenUrl(offerManager.processOfferUrl(notification.cta)) }
            else -> setEffect { NotificationDetailsContract.Effect.ShowError(IllegalStateException("Nothing to open")) }
        }
    }
}
