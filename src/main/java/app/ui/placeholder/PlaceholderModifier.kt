/*
 * Draws a placeholder over composable content and cross-fades between the two as the visible flag
 * changes. A boolean transition drives two alpha values, one for the placeholder and one for the
 * content. While the placeholder can still be seen, an infinite transition supplies the highlight
 * progress. The draw lambda reads these animated values at draw time and keeps the last size,
 * layout direction and outline in refs between frames, passing them to drawPlaceholder.
 */
package app.ui.placeholder

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.updateTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.LayoutDirection
import app.ui.drawing.drawPlaceholder

/**
 * Cross-fades between the content and a placeholder, which is shown while
 * [visible] is `true`.
 *
 * While the placeholder is visible (or still fading out), the highlight
 * progress is driven by [spec]'s infinite animation spec.
 */
fun Modifier.placeholder(
    fadeInTransition: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float>,
    fadeOutTransition: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float>,
    spec: PlaceholderSpec,
    visible: Boolean,
    cacheKey: Long,
    alignment: Shape
): Modifier = composed {
    val lastSize = remember { Ref<Size>() }
    val lastLayoutDirection = remember { Ref<LayoutDirection>() }
    val lastOutline = remember { Ref<Outline>() }
    var highlightProgress by remember { mutableStateOf(0f) }

    // The state is remembered with the first visible value, so the first composition shows the
    // final alpha without animating. Later changes only update targetState, and that starts the
    // fade.
    val transitionState = remember { MutableTransitionState(visible) }.apply {
        targetState = visible
    }
    val transition = updateTransition(transitionState, "placeholder_crossfade")

    val placeholderAlpha by transition.animateFloat(transitionSpec = fadeInTransition) { placeholderVisible ->
        if (placeholderVisible) 1f else 0f
    }
    val contentAlpha by transition.animateFloat(transitionSpec = fadeOutTransition) { placeholderVisible ->
        if (placeholderVisible) 0f else 1f
    }

    // The highlight animation runs only while the placeholder is visible or its alpha is still at
    // least 0.01. Once it has faded out, highlightProgress keeps its last value.
    if (visible || placeholderAlpha >= 0.01f) {
        highlightProgress = rememberInfiniteTransition().animateFloat(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = spec.animationSpec,
        ).value
    }

    val paint = remember { Paint() }
    // The draw modifier is rebuilt only when cacheKey, alignment or spec change. Alpha and
    // progress changes still reach it because the lambda reads their states each time it draws.
    remember(cacheKey, alignment, spec) {
        drawWithContent {
            // Content at 0.5 alpha is drawn half transparent through the layer. At 0.99 and above
            // it is drawn directly with no layer, and below 0.01 it is not drawn at all.
            if (contentAlpha in 0.01f..0.99f) {
                // Partially visible: draw inside a layer so the alpha applies
                paint.alpha = contentAlpha
                drawIntoCanvas { canvas ->
                    canvas.saveLayer(Rect(Offset.Zero, size), paint)
                    drawContent()
                    canvas.restore()
                }
            } else if (contentAlpha >= 0.99f) {
                drawContent()
            }

            // The placeholder uses the same thresholds as the content and shares the one Paint,
            // whose alpha is set just before each layer.
            if (placeholderAlpha in 0.01f..0.99f) {
                paint.alpha = placeholderAlpha
                drawIntoCanvas { canvas ->
                    canvas.saveLayer(Rect(Offset.Zero, size), paint)
                    lastOutline.value = drawPlaceholder(
                        alignment,
                        cacheKey,
                        spec,
                        highlightProgress,
                        lastOutline.value,
                        lastLayoutDirection.value,
                        lastSize.value,
                    )
                    canvas.restore()
                }
            } else if (placeholderAlpha >= 0.99f) {
                lastOutline.value = drawPlaceholder(
                    alignment,
                    cacheKey,
                    spec,
                    highlightProgress,
                    lastOutline.value,
                    lastLayoutDirection.value,
                    lastSize.value,
                )
            }

            // These refs are written after drawing, so each drawPlaceholder call gets the size and
            // layout direction from the previous frame, along with the outline that call returned.
            lastSize.value = size
            lastLayoutDirection.value = layoutDirection
        }
    }
}
