package com.belrelia.sdk.tickets.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/** An entry of the SDK's menu on the your events screen. */
data class SdkMenuItem(
    val title: String,
    val onClick: () -> Unit,
)

/**
 * Draws the SDK's menu of the your events screen; a host may bind its own subclass in Koin to
 * draw it differently.
 */
open class YourEventsMenuProvider {

    /** A "More" button opening a drop-down with [items]. */
    @Composable
    open fun YourEventsMenu(items: List<SdkMenuItem>) {
        var expanded by remember { mutableStateOf(false) }
        Box {
            TextButton(
                onClick = { expanded = true },
                modifier = Modifier.testTag(YourEventsTags.MENU_BUTTON),
            ) { Text("More") }
            DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                items.forEach { item ->
                    DropdownMenuItem(
                        text = { Text(item.title) },
                        onClick = {
                            expanded = false
                            item.onClick()
                        },
                    )
                }
            }
        }
    }
}
