/*
 * Supplies an InputFieldToolbar, built from the current view and the given options, as the text
 * toolbar for everything composed in block; by default only Copy is passed.
 */
package com.belrelia.sdk.ui.tools

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalTextToolbar
import androidx.compose.ui.platform.LocalView
import com.belrelia.sdk.ui.widgets.inputs.InputFieldToolbar
import com.belrelia.sdk.ui.widgets.inputs.MenuItemOption

@Composable
fun DisableContextOptions(
    options: List<MenuItemOption> = listOf(MenuItemOption.Copy),
    block: @Composable () -> Unit
) {
    CompositionLocalProvider(LocalTextToolbar provides InputFieldToolbar(LocalView.current, options)) {
        block()
    }
}
