/*
 * Defines the inbox screen's contract. State holds the notification list flow the view model fills
 * and the loading state of the last reload. Events reload or open a notification, and one effect
 * opens its details.
 */
package com.belrelia.sdk.account.ui.quickaccess.notifications

import com.belrelia.sdk.notifications.models.AXSInboxNotification
import com.belrelia.sdk.ui.base.AxsLoadable
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState
import com.belrelia.sdk.ui.base.createLoadableFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf

/**
 * The notification inbox: the notifications not yet expired, newest first, and the state of the
 * last load.
 */
internal object NotificationsContract {

    data class State(
        val notifications: Flow<List<AXSInboxNotification>> = flowOf(emptyList()),
        val loadingState: MutableStateFlow<AxsLoadable<List<AXSInboxNotification>>> = createLoadableFlow(),
    ) : UIState

    sealed class Event : UIEvent {
        object Reload : Event()
        data class Open(val notification: AXSInboxNotification) : Event()
    }

    sealed class Effect : UIEffect {
        /**
         * Only the notification's content id is handed on to the details navigation.
         */
        data class OpenDetails(val contentId: String) : Effect()
    }
}
