package com.belrelia.sdk.events.ui.shared

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Measures of the details screens' toolbar, which turns opaque as the header scrolls away.
 */
object DetailsScreenToolbarDefaults {

    /** Height of the toolbar the header scrolls under; header content starts below it. */
    val ToolbarAnimationHeight: Dp = 64.dp

    /**
     * How far the header has scrolled under the toolbar, from 0 (not at all) to 1 (the toolbar
     * reached): [scrollOffset] pixels of a header [headerHeight] high, less the status bar
     * ([insets]) and the toolbar.
     */
    fun getScrollProgress(headerHeight: Dp, scrollOffset: Float, density: Density, insets: WindowInsets): Float {
        val scrollable = with(density) { headerHeight.toPx() - ToolbarAnimationHeight.toPx() } - insets.getTop(density)
        if (scrollable <= 0f) return 1f
        return (scrollOffset / scrollable).coerceIn(0f, 1f)
    }
}
