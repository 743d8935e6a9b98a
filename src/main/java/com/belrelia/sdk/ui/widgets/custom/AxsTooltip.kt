package com.belrelia.sdk.ui.widgets.custom

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A short explanation shown under the element it belongs to, indented by [offset] to line up with
 * it.
 */
@Composable
fun AxsTooltip(text: String, offset: Dp, modifier: Modifier = Modifier) {
    Surface(
        modifier = Modifier.padding(start = offset, end = 16.dp).then(modifier),
        shape = MaterialTheme.shapes.small,
        color = MaterialTheme.colorScheme.inverseSurface,
        contentColor = MaterialTheme.colorScheme.inverseOnSurface,
    ) {
        Text(text, modifier = Modifier.padding(12.dp), style = MaterialTheme.typography.bodySmall)
    }
}
