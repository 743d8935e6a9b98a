package com.belrelia.sdk.account.ui.settings.notifications

import com.belrelia.sdk.auth.models.AXSUserProfile.CommunicationInfo
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState

/**
 * The notification settings screen: the user's push preferences, whether any differ from the
 * saved ones, and whether saving finished.
 */
internal object NotificationSettingsContract {

    data class State(
        val items: List<CommunicationInfo> = emptyList(),
        val hasChanges: Boolean = false,
        val isSaved: Boolean = false,
    ) : UIState

    sealed class Event : UIEvent {
        data class ChangeSelection(val item: CommunicationInfo, val enabled: Boolean) : Event()
        data class ToggleAllNotifications(val enabled: Boolean) : Event()
        /** Saves, first asking for the notification permission when it is missing. */
        object Save : Event()
        /** Saves without asking for the permission. */
        object SaveForced : Event()
    }

    sealed class Effect : UIEffect {
        object ShowPermissionsPrompt : Effect()
        object GoBack : Effect()
    }
}
