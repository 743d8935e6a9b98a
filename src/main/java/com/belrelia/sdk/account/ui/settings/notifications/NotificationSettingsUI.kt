/*
 * Draws the notification settings from the given state and forwards changes. The master switch
 * sends ToggleAllNotifications, and each type's switch sends ChangeSelection with its item. The
 * save button calls save and is enabled only while hasChanges is true.
 */
package com.belrelia.sdk.account.ui.settings.notifications

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout

/**
 * One switch for all push notifications, one per notification type, and a save button that is
 * enabled once something changed.
 */
@Composable
internal fun UI(
    uiState: NotificationSettingsContract.State,
    setEvent: (NotificationSettingsContract.Event) -> Unit,
    goBack: () -> Unit,
    save: () -> Unit,
) {
    ToolbarScreenLayout(title = "Notifications", showBack = true, onCloseClick = goBack) {
        // On only when there is at least one item and every item is active, so an empty list shows
        // it off.
        SwitchRow("All notifications", uiState.items.isNotEmpty() && uiState.items.all { it.isActive }) {
            setEvent(NotificationSettingsContract.Event.ToggleAllNotifications(it))
        }
        // Rows are ordered by id, so their order does not depend on the list's order in state.
        uiState.items.sortedBy { it.id }.forEach { item ->
            SwitchRow(item.type.name, item.isActive) {
                // Sends the item as it was drawn together with the new switch value.
                setEvent(NotificationSettingsContract.Event.ChangeSelection(item, it))
            }
        }
        Button(
            onClick = save,
            enabled = uiState.hasChanges,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        ) { Text("Save") }
    }
}

@Composable
private fun SwitchRow(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = onChange)
    }
}
