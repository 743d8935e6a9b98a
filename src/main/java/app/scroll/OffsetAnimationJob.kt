/*
 * Suspends while the controller animates to the Position wrapping startOffset, using
 * ScrollDefaults.animationSpec; the scope argument is not read.
 */
package app.scroll

import app.core.AnimatableValue
import app.geometry.Position
import kotlinx.coroutines.CoroutineScope

class OffsetAnimationJob(
    val controller: AnimatableValue,
    val startOffset: Long
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        controller.animateTo(Position(startOffset), ScrollDefaults.animationSpec)
    }
}
