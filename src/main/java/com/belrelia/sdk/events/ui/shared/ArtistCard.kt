/*
 * Draws a rounded, shimmering box of fixed height that stands in for an artist card while artists
 * load. The caller's modifier goes first, so its settings apply before the padding, size and
 * background below.
 */
package com.belrelia.sdk.events.ui.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.ui.modifiers.shimmer

/** The place of an artist's card while the artist loads. */
@Composable
fun ArtistLoadingCard(modifier: Modifier = Modifier) {
    // The padding comes before the height and background, so the 56 dp shimmering box sits inside
    // the 16 and 8 dp margins.
    Box(
        modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .height(56.dp)
            .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(8.dp))
            .shimmer(),
    )
}
