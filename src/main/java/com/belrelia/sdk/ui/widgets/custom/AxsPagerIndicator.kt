/*
 * Draws one circle per page in a row and colours the one whose index equals the pager's
 * currentPage. Reading state.currentPage during composition makes the dots recompose as the page
 * changes.
 */
package com.belrelia.sdk.ui.widgets.custom

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A row of [pageCount] dots under a pager; the dot of the page shown is drawn in [activeColor].
 */
@Composable
fun AxsPagerIndicator(
    state: PagerState,
    pageCount: Int,
    modifier: Modifier = Modifier,
    activeColor: Color = MaterialTheme.colorScheme.primary,
    inactiveColor: Color = MaterialTheme.colorScheme.outlineVariant,
    dotSize: Dp = 8.dp,
) {
    // The gap between dots equals dotSize, so 8dp dots sit 8dp apart.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(dotSize),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The dot count follows pageCount, not the pager itself, so 0 draws no dots.
        repeat(pageCount) { page ->
            Box(
                Modifier
                    .size(dotSize)
                    .background(if (page == state.currentPage) activeColor else inactiveColor, CircleShape)
            )
        }
    }
}
