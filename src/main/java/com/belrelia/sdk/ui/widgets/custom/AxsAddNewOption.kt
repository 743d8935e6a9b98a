/*
 * Draws a full-width tappable row with a plus icon and a label, both in the theme's primary
 * colour.
 */
package com.belrelia.sdk.ui.widgets.custom

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The last entry of an options list: a plus and [text]; the row calls [onClick] (add a card, pick
 * a custom date).
 */
@Composable
fun AxsAddNewOption(
    text: String,
    onClick: () -> Unit,
) {
    // clickable comes before padding, so the whole padded row takes the tap, not just the text.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The null content description leaves accessibility services to read only the label.
        Icon(Icons.Filled.Add, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
        Text(text, Modifier.padding(start = 16.dp), color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.bodyLarge)
    }
}
