/*
 * Shows an event's title as a single Material 3 Text. Its default style is h4 from the
 * androidx.compose.material theme.
 */
package com.belrelia.sdk.ui.widgets.custom

import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import com.belrelia.sdk.shared.models.AXSEvent

/**
 * The title of [event] in [color], cut with an ellipsis after [maxLines] lines.
 */
@Composable
fun AxsEventTitle(
    event: AXSEvent,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    style: TextStyle = MaterialTheme.typography.h4,
    maxLines: Int = 2,
    overflow: TextOverflow = TextOverflow.Ellipsis,
) {
    // The caller can replace both overflow and maxLines; by default the title stops at two lines
    // with an ellipsis.
    Text(event.title, modifier, color = color, style = style, maxLines = maxLines, overflow = overflow)
}
