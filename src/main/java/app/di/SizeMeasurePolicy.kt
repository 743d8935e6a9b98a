/*
 * Records the constraints each measure pass receives so that suspending callers can read the space
 * the layout offers. measure publishes the constraints into a replaying shared flow without
 * suspending, then measures and places the child unchanged. currentSize suspends until a
 * constraint not reported as zero is available, then turns each bounded maximum into a fixed pixel
 * size and each infinite maximum into an unspecified size.
 */
package app.di

import app.size.Size
import app.size.FixedSize
import app.size.UnspecifiedSize
import app.size.SizeSource
import app.size.validatePixels
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints

internal class SizeMeasurePolicy : SizeSource, LayoutModifier {
    // DROP_OLDEST ensures measure() never blocks when the buffer fills up.
    private val buffer = MutableSharedFlow<Constraints>(replay = 1, extraBufferCapacity = 2, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    override suspend fun currentSize(): Size {
        // Because replay is 1, constraints from an earlier measure pass are seen at once;
        // otherwise this waits for the next pass.
        val constraints = buffer.first { !it.isZero }
        val maxWidth = constraints.maxWidth
        val maxHeight = constraints.maxHeight
        return Size(
            width = when (maxWidth) {
                // An unbounded axis, such as a scrolling parent's, gives UnspecifiedSize, while a
                // maxWidth of 1080 gives FixedSize(1080) after validation.
                Constraints.Infinity -> UnspecifiedSize
                else -> { validatePixels(maxWidth); FixedSize(maxWidth) }
            },
            height = when (maxHeight) {
                Constraints.Infinity -> UnspecifiedSize
                else -> { validatePixels(maxHeight); FixedSize(maxHeight) }
            }
        )
    }

    // Publishes the incoming constraints, then measures the wrapped content unchanged.
    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        // With DROP_OLDEST, tryEmit cannot fail here, so the layout pass never waits on slow
        // readers.
        buffer.tryEmit(constraints)
        val placeable = measurable.measure(constraints)
        val w = placeable.width
        val h = placeable.height
        // The child's own size is reported, so this modifier adds no space.
        return layout(width = w, height = h, alignmentLines = emptyMap()) { placeable.place(0, 0) }
    }
}
