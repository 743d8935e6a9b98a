/*
 * Builds the editable push-preference list once from the profile, updates it on each
 * ChangeSelection, and saves it through profileManager. Save first checks the notification
 * permission and may emit ShowPermissionsPrompt instead; SaveForced skips that check. The private
 * loading flow is handed to asyncLoader, and its listener mirrors each value into state.isLoading.
 */
package com.belrelia.sdk.auth.ui.notifications

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.auth.managers.ProfileManager
import com.belrelia.sdk.auth.models.AXSNotificationType
import com.belrelia.sdk.auth.models.AXSUserProfile
import com.belrelia.sdk.notifications.NotificationHelper
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.base.BaseViewModel
import kotlinx.coroutines.launch

/**
 * The notification opt-in offered after signing in, signing up or an app update ([target]): lists
 * the user's push preferences, and saves the selection; saving opted-in items without the
 * notification permission first asks for it.
 */
class NotificationsSetupViewModel internal constructor(
    private val target: AxsOptInTarget,
    private val profileManager: ProfileManager,
    private val notificationHelper: NotificationHelper,
    private val messageQueue: MessageQueue,
    private val asyncLoader: com.belrelia.sdk.ui.utils.async.AsyncLoader,
) : BaseViewModel<NotificationsSetupContract.State, NotificationsSetupContract.Event, NotificationsSetupContract.Effect>() {

    /**
     * With a target other than AppUpdate, an inactive Push Marketing item, an Email item and a
     * Push Unknown item yield one active Marketing item. A null profile yields an empty list.
     */
    override fun createInitialState(): NotificationsSetupContract.State {
        // New users start with every item selected; after an app update the saved choices show.
        val items = profileManager.profile?.communicationPreferences.orEmpty()
            .filter {
                it.communicationType == AXSUserProfile.CommunicationInfo.CommunicationType.Push &&
                    it.type != AXSNotificationType.Unknown
            }
            .map { if (target == AxsOptInTarget.AppUpdate) it else it.copy(isActive = true) }
        return NotificationsSetupContract.State(items = items)
    }

    override fun handleEvent(event: NotificationsSetupContract.Event) {
        when (event) {
            is NotificationsSetupContract.Event.ChangeSelection -> setState {
                // Every item whose id matches the event's item takes the new value; the others are
                // kept as they are.
                copy(items = items.map { if (it.id == event.item.id) it.copy(isActive = event.isSelected) else it })
            }
            NotificationsSetupContract.Event.Save -> save(forced = false)
            NotificationsSetupContract.Event.SaveForced -> save(forced = true)
        }
    }

    private fun save(forced: Boolean) {
        // With notifications off, a non-forced Save is held back only when some item is active. If
        // every item is off, the selection is saved without asking.
        if (!forced && !notificationHelper.areNotificationsEnabled() && currentState.items.any { it.isActive }) {
            setEffect { NotificationsSetupContract.Effect.ShowPermissionsPrompt }
            return
        }
        viewModelScope.launch {
            val result = asyncLoader.load(flow = loading) {
                // currentState.items is read when the loader runs this block, not when Save was
                // sent.
                profileManager.changeNotificationsOptIn(currentState.items).execute()
            }
            // Success reports CommunicationsSaved before going back. Failure leaves the selection
            // in the state, so it can be saved again.
            result.onSuccess {
                messageQueue.send(NotificationsSetupContract.Message.CommunicationsSaved)
                setEffect { NotificationsSetupContract.Effect.GoBack }
            }.onFailure {
                setEffect { NotificationsSetupContract.Effect.ShowFailurePrompt }
            }
        }
    }

    private val loading = kotlinx.coroutines.flow.MutableStateFlow(false).also { flow ->
        flow.listen { isLoading -> setState { copy(isLoading = isLoading) } }
    }
}
