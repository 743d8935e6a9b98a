package com.belrelia.sdk.ui.widgets

import androidx.annotation.StringRes
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * An alert with a [title] (none when null), a [text] and a confirm button; dismissing it (or the cancel button,
 * when [cancelButtonText] is given) calls [cancelClicked].
 */
@Composable
fun AxsAlertDialog(
    @StringRes title: Int?,
    @StringRes text: Int,
    @StringRes confirmButtonText: Int,
    confirmClicked: () -> Unit,
    cancelClicked: () -> Unit,
    @StringRes cancelButtonText: Int? = null,
) {
    AlertDialog(
        onDismissRequest = cancelClicked,
        title = title?.let { { Text(stringResource(it)) } },
        text = { Text(stringResource(text)) },
        confirmButton = {
            TextButton(onClick = confirmClicked) { Text(stringResource(confirmButtonText)) }
        },
        dismissButton = cancelButtonText?.let { cancel ->
            { TextButton(onClick = cancelClicked) { Text(stringResource(cancel)) } }
        },
    )
}
