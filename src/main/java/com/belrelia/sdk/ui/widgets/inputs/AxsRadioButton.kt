/*
 * A full-width radio row whose whole area is one selectable target with the radio-button role. The
 * RadioButton inside only draws the state, so a tap on the box or on the label runs the same
 * onClick. isChecked comes from the caller, and nothing here changes it.
 */
package com.belrelia.sdk.ui.widgets.inputs

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

/**
 * A radio button with its label [text]; the whole row selects it.
 */
@Composable
fun AxsRadioButton(
    isChecked: Boolean,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .selectable(selected = isChecked, enabled = enabled, role = Role.RadioButton, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // onClick = null keeps the RadioButton from being a click and accessibility target of its
        // own, leaving selection to the row.
        RadioButton(selected = isChecked, onClick = null, enabled = enabled)
        Text(text, Modifier.padding(start = 16.dp), style = MaterialTheme.typography.bodyLarge)
    }
}
