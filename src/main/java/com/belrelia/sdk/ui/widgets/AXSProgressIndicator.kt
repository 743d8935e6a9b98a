package com.belrelia.sdk.ui.widgets

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The SDK's busy indicator: an indeterminate spinner in the theme's primary colour.
 */
@Composable
fun AXSProgressIndicator(modifier: Modifier = Modifier) {
    CircularProgressIndicator(modifier = modifier, color = MaterialTheme.colorScheme.primary)
}
