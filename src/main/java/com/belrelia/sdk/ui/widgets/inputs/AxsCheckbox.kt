/*
 * Two checkbox rows that put a Checkbox before the caller's content, with the content in an inner
 * Row padded 8 dp from the box. The first always centres both vertically. The second takes the
 * vertical alignment from the caller and can leave the box out. Neither keeps state: checked comes
 * in, and a toggle goes out through onCheckedChange.
 */
package com.belrelia.sdk.ui.widgets.inputs

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A checkbox followed by its label [content].
 */
@Composable
fun AxsCheckbox(
    checked: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onCheckedChange: (Boolean) -> Unit = {},
    content: @Composable () -> Unit = {},
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = checked, onCheckedChange = onCheckedChange, enabled = enabled)
        Row(modifier = Modifier.padding(start = 8.dp)) { content() }
    }
}

// r12account: a checkbox row whose box can be hidden (isCheckboxVisible false), leaving the content alone in the row
@Composable
fun AxsCheckbox(
    checked: Boolean,
    modifier: Modifier = Modifier,
    verticalAlignment: Alignment.Vertical,
    isCheckboxVisible: Boolean,
    enabled: Boolean = true,
    onCheckedChange: (Boolean) -> Unit = {},
    content: @Composable () -> Unit = {},
) {
    Row(modifier = modifier, verticalAlignment = verticalAlignment) {
        if (isCheckboxVisible) Checkbox(checked = checked, onCheckedChange = onCheckedChange, enabled = enabled)
        // With the box hidden the start padding drops to 0 dp, so the content starts at the row's
        // edge instead of after an empty gap.
        Row(modifier = Modifier.padding(start = if (isCheckboxVisible) 8.dp else 0.dp)) { content() }
    }
}
