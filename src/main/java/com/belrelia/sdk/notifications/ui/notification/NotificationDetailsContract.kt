package com.belrelia.sdk.notifications.ui.notification

import com.belrelia.sdk.events.models.AXSOfferData
import com.belrelia.sdk.notifications.models.AXSInboxNotification
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.ui.base.AxsLoadable
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState
import com.belrelia.sdk.ui.base.createLoadableFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * One inbox notification: the notification itself, and for an event notification the event and
 * its offers now.
 */
internal object NotificationDetailsContract {

    data class State(
        val notification: MutableStateFlow<AxsLoadable<AXSInboxNotification>> = createLoadableFlow(),
        val event: AXSEvent? = null,
        val offers: AXSOfferData? = null,
        val optInSupported: Boolean = false,
    ) : UIState

    sealed class Event : UIEvent {
        object Reload : Event()
        /** The notification's call to action was pressed. */
        object OpenCallToAction : Event()
    }

    sealed class Effect : UIEffect {
        data class OpenUrl(val url: String) : Effect()
        data class OpenEvent(val event: AXSEvent) : Effect()
        data class ShowError(val e: Throwable) : Effect()
    }
}
