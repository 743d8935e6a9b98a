/*
 * Keeps the current profile's push-type communication preferences as editable items, tracks
 * whether they differ from the loaded values, and saves them. Screen events lead to a single-item
 * change, a bulk toggle or a save, and each edit recomputes hasChanges against initialValues
 * captured in createInitialState. A save can stop at a permissions prompt, while a forced save
 * skips that check.
 */
package com.belrelia.sdk.account.ui.settings.notifications

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.auth.managers.ProfileManager
import com.belrelia.sdk.auth.models.AXSNotificationType
import com.belrelia.sdk.auth.models.AXSUserProfile.CommunicationInfo
import com.belrelia.sdk.notifications.NotificationHelper
import com.belrelia.sdk.ui.base.BaseViewModel
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.utils.async.AsyncLoader

internal class NotificationSettingsViewModel(
    private val profileManager: ProfileManager,
    private val notificationHelper: NotificationHelper,
    private val asyncLoader: AsyncLoader
) : BaseViewModel<NotificationSettingsContract.State, NotificationSettingsContract.Event, UIEffect>() {

    /**
     * Filtered preferences captured at creation and matched by id in updateChangedState; if no
     * profile is loaded this stays empty, so hasChanges stays false.
     */
    private var initialValues: List<CommunicationInfo> = emptyList()

    override fun handleEvent(event: NotificationSettingsContract.Event) {
        super.handleEvent(event)
        when (event) {
            is NotificationSettingsContract.Event.ChangeSelection -> changeSelection(event.item.type, event.enabled)
            is NotificationSettingsContract.Event.ToggleAllNotifications -> toggleAll(event.enabled)
            NotificationSettingsContract.Event.Save -> save(false)
            NotificationSettingsContract.Event.SaveForced -> save(true)
        }
    }

    override fun createInitialState(): NotificationSettingsContract.State {
        val state = profileManager.profile?.communicationPreferences?.filter {
            it.type != AXSNotificationType.Unknown
        }?.filter {
            it.communicationType == CommunicationInfo.CommunicationType.Push
        }

        if (state != null) {
            initialValues = state
        }

        return NotificationSettingsContract.State(
            items = state ?: emptyList()
        )
    }

    private fun changeSelection(type: AXSNotificationType, enabled: Boolean) = setState {
        val item = items.firstOrNull { it.type == type }
        // Removes the matched item and appends its copy, so the edited item moves to the end of
        // the list; a type with no matching item leaves the list unchanged.
        copy(items = item?.let { items - it + it.copy(isActive = enabled) } ?: items)
    }.also { updateChangedState() }

    private fun toggleAll(enabled: Boolean) = setState {
        copy(items = items.map { it.copy(isActive = enabled) })
    }.also { updateChangedState() }

    // An item counts as changed when its active flag differs from the initially loaded one
    private fun updateChangedState() = setState {
        // Example: loaded A active and B inactive; turning B on sets hasChanges true, and turning
        // it off again makes it false.
        val hasChanges = currentState.items.any { item ->
            initialValues.any { it.id == item.id && it.isActive != item.isActive }
        }
        copy(hasChanges = hasChanges)
    }

    private fun save(forced: Boolean) {
        // Skip the permission check when saving is forced
        if (!forced && !notificationHelper.areNotificationsEnabled() && currentState.items.any { it.isActive }) {
            // This happens only when system notifications are off and at least one item is active;
            // SaveForced bypasses the check.
            setEffect { NotificationSettingsContract.Effect.ShowPermissionsPrompt }
            return
        }

        asyncLoader.load(
            scope = viewModelScope,
            data = {
                profileManager.changeNotificationsOptIn(
                    communicationInfos = currentState.items
                ).execute()
            },
            onLoadingFinished = { result ->
                if (result.isSuccess) {
                    // A failed result leaves the state unchanged and emits no effect.
                    setState { copy(isSaved = true) }
                    setEffect { NotificationSettingsContract.Effect.GoBack }
                }
            }
        )
    }
}
