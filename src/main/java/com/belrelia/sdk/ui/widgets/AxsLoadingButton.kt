package com.belrelia.sdk.ui.widgets

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A button that shows a spinner instead of its [text] while [loading]; it can't be clicked then.
 */
@Composable
fun AxsLoadingButton(
    text: String,
    modifier: Modifier = Modifier,
    loading: Boolean = false,
    enabled: Boolean = true,
    fillWidth: Boolean = false,
    onClick: () -> Unit = {},
) {
    // r11legacy: fillWidth (the log in button spans the form's width).
    Button(onClick = onClick, modifier = if (fillWidth) modifier.fillMaxWidth() else modifier, enabled = enabled && !loading) {
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                strokeWidth = 2.dp,
                color = MaterialTheme.colorScheme.onPrimary,
            )
        } else {
            Text(text)
        }
    }
}
