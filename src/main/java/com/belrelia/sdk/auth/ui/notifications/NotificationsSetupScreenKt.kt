/*
 * Renders the notification opt-in screen only from NotificationsSetupContract.State: a
 * description, a list with one switch row per state item, and a bottom save panel. It holds no
 * state of its own. Each switch change goes out as a ChangeSelection event, while saving calls
 * onSaveClicked, which leaves what a save does to the caller. While state.isLoading is true, the
 * switches are disabled and the panel shows progress.
 */
@file:JvmName("NotificationsSetupScreenKt")

package com.belrelia.sdk.auth.ui.notifications

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.auth.R
import com.belrelia.sdk.auth.models.AXSNotificationType
import com.belrelia.sdk.auth.models.AXSUserProfile
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout
import com.belrelia.sdk.ui.widgets.custom.AxsBottomActionPanel

/**
 * The opt-in list: one switch per notification type, and the save button.
 */
@Composable
internal fun UI(
    state: NotificationsSetupContract.State,
    event: (NotificationsSetupContract.Event) -> Unit,
    onSaveClicked: () -> Unit,
) {
    ToolbarScreenLayout(title = stringResource(R.string.axs_auth_notifications_title)) {
        Text(
            text = stringResource(R.string.axs_auth_notifications_description),
            style = MaterialTheme.typography.bodyLarge,
            modifier = Modifier.padding(16.dp),
        )
        // weight(1f) lets the list take the space that the description and the panel leave.
        LazyColumn(modifier = Modifier.weight(1f)) {
            // No key is given, so rows are identified by position. Each change sends the whole
            // item, which the view model matches by id.
            items(state.items) { item ->
                CommunicationItem(
                    item = item,
                    onChange = { selected -> event(NotificationsSetupContract.Event.ChangeSelection(item, selected)) },
                    enabled = !state.isLoading,
                )
            }
        }
        AxsBottomActionPanel(
            actionText = stringResource(R.string.axs_auth_notifications_save),
            showProgress = state.isLoading,
            actionClick = onSaveClicked,
        )
    }
}

/**
 * The switch is controlled: checked follows item.isActive, so a toggle shows only after the
 * resulting event has updated the state.
 */
@Composable
internal fun CommunicationItem(
    item: AXSUserProfile.CommunicationInfo,
    onChange: (Boolean) -> Unit,
    enabled: Boolean,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(item.type.labelRes()),
            style = MaterialTheme.typography.bodyLarge,
            modifier = Modifier.weight(1f),
        )
        Switch(checked = item.isActive, onCheckedChange = onChange, enabled = enabled)
    }
}

/**
 * This when is exhaustive, so a new notification type won't compile until it gets a label.
 * NotificationsSetupViewModel drops Unknown items, so for that screen the Unknown branch only
 * keeps the when complete.
 */
private fun AXSNotificationType.labelRes(): Int = when (this) {
    AXSNotificationType.Marketing -> R.string.axs_auth_notifications_type_marketing
    AXSNotificationType.Presale -> R.string.axs_auth_notifications_type_presale
    AXSNotificationType.EventReminders -> R.string.axs_auth_notifications_type_event_reminders
    AXSNotificationType.TicketActivity -> R.string.axs_auth_notifications_type_ticket_activity
    AXSNotificationType.Unknown -> R.string.axs_auth_notifications_type_other
}
