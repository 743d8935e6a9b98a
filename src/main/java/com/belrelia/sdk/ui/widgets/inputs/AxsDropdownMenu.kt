/*
 * A dropdown made of a read-only OutlinedTextField with a list of rows shown under it in the same
 * Column, not in a popup. A remembered flag decides whether the list shows, and a clickable layer
 * over the field toggles it. Clicking a row closes the list and then hands the item to
 * onSelection. The caller owns the shown text, so typedValue changes only if the caller updates it
 * in onSelection.
 */
package com.belrelia.sdk.ui.widgets.inputs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/**
 * A field showing [typedValue] under [label] that, when [enabled], opens the choices of [data]
 * below it (each drawn by [itemContent]); picking one calls [onSelection] and closes them.
 */
@Composable
fun <T> AxsDropdownMenu(
    data: List<T>,
    typedValue: String,
    modifier: Modifier = Modifier,
    label: String = "",
    enabled: Boolean = true,
    onSelection: (T) -> Unit = {},
    itemContent: @Composable RowScope.(T) -> Unit,
) {
    // The flag is remembered at this call site: it survives recomposition, but it isn't hoisted,
    // so a caller can't open or close the list from outside.
    var expanded by remember { mutableStateOf(false) }
    Column(modifier.fillMaxWidth()) {
        Box {
            OutlinedTextField(
                value = typedValue,
                onValueChange = {},
                readOnly = true,
                enabled = enabled,
                label = { Text(label) },
                modifier = Modifier.fillMaxWidth(),
            )
            // The read-only field takes no clicks of its own: a layer over it opens the choices.
            if (enabled) {
                // matchParentSize makes the layer as big as the Box, which the field sizes,
                // without taking part in its measurement. The semantics onClick gives
                // accessibility services the same toggle as a tap, with label as the action label.
                Box(
                    Modifier.matchParentSize()
                        .semantics { role = Role.DropdownList; onClick(label) { expanded = !expanded; true } }
                        .clickable { expanded = !expanded },
                )
            }
        }
        // The list depends only on expanded, not on enabled, so a list left open stays open after
        // the field is disabled. An empty data list shows just the divider.
        if (expanded) {
            data.forEach { item ->
                Row(
                    Modifier.fillMaxWidth()
                        .clickable {
                            expanded = false
                            onSelection(item)
                        }
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                ) { itemContent(item) }
            }
            HorizontalDivider()
        }
    }
}
