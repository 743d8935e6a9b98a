package com.belrelia.sdk.auth.ui.notifications

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belrelia.sdk.auth.R

/**
 * Tells the user that notifications are off for the app: [onGoToSettings] opens the settings,
 * [onDismiss] goes on without them.
 */
@Composable
fun AxsNotificationPermissionsDialog(
    onDismiss: () -> Unit,
    onGoToSettings: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.axs_auth_notifications_permission_title)) },
        text = { Text(stringResource(R.string.axs_auth_notifications_permission_message)) },
        confirmButton = {
            TextButton(onClick = onGoToSettings) { Text(stringResource(R.string.axs_auth_notifications_permission_settings)) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.axs_auth_notifications_permission_dismiss)) }
        },
    )
}
