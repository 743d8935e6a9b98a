/*
 * Adds a loading background: a faint horizontal gradient band in onSurface tones sweeps left to
 * right across the element and starts over endlessly, inside 4 dp rounded corners.
 */
package com.belrelia.sdk.ui.modifiers

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

/**
 * Paints the element as a loading placeholder: a light band sweeping across it, over and over.
 */
fun Modifier.shimmer(): Modifier = composed {
    // composed gives each element its own transition. Progress runs linearly from 0 to 1 over 1200
    // ms, then restarts at 0, so the band jumps back to the left rather than reversing.
    val transition = rememberInfiniteTransition(label = "shimmer")
    val progress = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 1200, easing = LinearEasing), RepeatMode.Restart),
        label = "shimmer progress",
    )
    val base = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f)
    val highlight = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.2f)
    // The band's left edge runs from -500 to 1500 px and the band is 500 px wide; at progress 0.5
    // it spans 500 to 1000. Outside the band, the clamped gradient paints the base colour.
    val start = progress.value * 2000f - 500f
    background(
        Brush.linearGradient(
            listOf(base, highlight, base),
            start = Offset(start, 0f),
            end = Offset(start + 500f, 0f),
        ),
        RoundedCornerShape(4.dp),
    )
}
