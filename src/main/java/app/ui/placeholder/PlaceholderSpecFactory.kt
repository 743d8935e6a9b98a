package app.ui.placeholder

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween

/**
 * Infinitely repeating tween specs for the placeholder animation.
 *
 * - [REVERSE]: 600ms tween after a 200ms delay, repeating in [RepeatMode.Reverse].
 * - [RESTART]: 1700ms tween after a 200ms delay, repeating in [RepeatMode.Restart].
 */

class PlaceholderSpecFactory(private val variant: Int) : () -> AnimationSpec<Float> {
    /**
     * Only variant 0 gives the reverse spec. Any other value, not just 1, gives the restart spec.
     */
    override fun invoke(): AnimationSpec<Float> = when (variant) {
        0 -> infiniteRepeatable(
            tween(durationMillis = 600, delayMillis = 200),
            RepeatMode.Reverse,
        )
        else -> infiniteRepeatable(
            tween(durationMillis = 1700, delayMillis = 200),
            RepeatMode.Restart,
        )
    }

    companion object {
        val REVERSE = PlaceholderSpecFactory(0)
        val RESTART = PlaceholderSpecFactory(1)
    }
}
