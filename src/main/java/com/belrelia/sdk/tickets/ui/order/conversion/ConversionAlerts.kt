/*
 * Shows one Material 3 alert dialog for a ConversionAlertType, and the type decides which buttons
 * appear and which callback each one fires. JvmName fixes the JVM class name of this file's
 * top-level function.
 */
@file:JvmName("ConversionAlertsKt")

package com.belrelia.sdk.tickets.ui.order.conversion

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belrelia.sdk.tickets.R

/**
 * The alert of [type]: [ConversionAlertType.Confirm] offers to continue ([onContinue]) or cancel
 * ([onCancel]); the others only take note ([onDismiss]), as does leaving the alert.
 */
@Composable
fun conversionAlert(
    type: ConversionAlertType,
    onContinue: () -> Unit,
    onCancel: () -> Unit,
    onDismiss: () -> Unit,
) {
    // For Confirm, leaving the dialog counts as cancel, so dismissing never continues. For
    // InProgress and Failed it calls onDismiss, just like the OK button.
    AlertDialog(
        onDismissRequest = if (type == ConversionAlertType.Confirm) onCancel else onDismiss,
        title = { Text(stringResource(R.string.axs_resale_sell_conversion_alert_title)) },
        text = { Text(stringResource(type.message)) },
        confirmButton = {
            if (type == ConversionAlertType.Confirm) {
                // Only Confirm gets two buttons: continue here and cancel as the dismiss button.
                // For the other types dismissButton is null, so only OK shows.
                TextButton(onClick = onContinue) { Text(stringResource(R.string.axs_resale_sell_conversion_alert_continue)) }
            } else {
                TextButton(onClick = onDismiss) { Text(stringResource(R.string.axs_resale_sell_conversion_alert_ok)) }
            }
        },
        dismissButton = if (type == ConversionAlertType.Confirm) {
            { TextButton(onClick = onCancel) { Text(stringResource(R.string.axs_resale_sell_conversion_alert_cancel)) } }
        } else null,
    )
}
