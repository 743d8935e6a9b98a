package com.belrelia.sdk.ui.widgets.custom

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.ui.widgets.AxsLoadingButton

/**
 * The action button at the bottom of a screen, on a panel of [buttonColor]; it shows a spinner
 * instead of its text while [showProgress].
 */
@Composable
fun AxsBottomActionPanel(
    actionText: String,
    modifier: Modifier = Modifier,
    buttonColor: Color = Color.Unspecified,
    showProgress: Boolean = false,
    enabled: Boolean = true,
    actionClick: () -> Unit = {},
) {
    Box(
        modifier = modifier.fillMaxWidth().background(buttonColor).padding(16.dp),
        contentAlignment = Alignment.BottomCenter,
    ) {
        AxsLoadingButton(
            text = actionText,
            loading = showProgress,
            enabled = enabled,
            modifier = Modifier.fillMaxWidth(),
            onClick = actionClick,
        )
    }
}
