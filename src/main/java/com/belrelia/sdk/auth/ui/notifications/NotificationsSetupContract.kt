/*
 * Groups the notifications setup screen's types: State is collected and rendered by the screen,
 * Event values go from the screen to the view model through setEvent, and Effect values come back
 * as one-shot commands that the screen turns into dialogs or back navigation.
 */
package com.belrelia.sdk.auth.ui.notifications

import com.belrelia.sdk.auth.models.AXSUserProfile
import com.belrelia.sdk.ui.UIMessage
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState

object NotificationsSetupContract {

    /**
     * Each item carries an isActive flag, which the screen reads when logging the opted-in types
     * on save.
     */
    data class State(val items: List<AXSUserProfile.CommunicationInfo> = emptyList(),
                     val isLoading: Boolean = false
    ) : UIState

    sealed class Event: UIEvent {
        object Save : Event()
        /**
         * Sent when the user dismisses the permissions prompt, so the save goes ahead.
         */
        object SaveForced : Event()
        data class ChangeSelection(val item: AXSUserProfile.CommunicationInfo,
                                   val isSelected: Boolean) : Event()
    }

    enum class Effect: UIEffect {
        ShowPermissionsPrompt,
        GoBack,
        ShowFailurePrompt
    }

    /**
     * CommunicationsSaved is a message value for a completed save.
     */
    enum class Message:UIMessage{
        CommunicationsSaved
    }
}
