/*
 * Acts as a three-argument callable whose kind picks one of two bodies. Kind 0 takes a BoxScope, a
 * Composer and changed flags and may skip. Otherwise it aligns a Modifier in the box, adds a
 * graphics layer built from the refresh state and remembered per state, and passes state,
 * refreshing flag and modifier on. Kind 1 takes a Modifier and a Composer, remembers an
 * interaction source, and returns a modifier built from it with the enabled flag and click
 * callback.
 */
package app.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import app.ui.lambdas.LayerLambda

class PullRefreshFunction private constructor(
    private val kind: Int,
    private val target: Any?,
    private val flag: Boolean
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Kind 0: target holds the refresh state, and flag tells whether refreshing is under way.
     */
    constructor(state: PullToRefreshState, isRefreshing: Boolean) : this(0, state, isRefreshing)

    /**
     * Kind 1: target holds the click callback, and flag holds the enabled value.
     */
    constructor(enabled: Boolean, onClick: () -> Unit) : this(1, onClick, enabled)

    override operator fun invoke(value: Any?, value2: Any?, value3: Any?): Any? {
        when (kind) {
            0 -> {
                val boxScope = value as BoxScope
                val composer = value2 as Composer
                val changed = (value3 as Number).toInt()
                // When the bits 2 and 4 of changed are both clear, they are filled from the
                // composer: 4 if boxScope changed, otherwise 2. For example, changed 16 with an
                // unchanged scope gives dirty 18.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(boxScope)) 4 else 2) else changed
                // Skips only when dirty masked by 0x13 is exactly 18 and the composer allows
                // skipping: dirty 18 masks to 18 and skips, while dirty 20 masks to 16 and runs.
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val defaults = c0.b_2.a
                    val alignedModifier = with(boxScope) { Modifier.align(q0.b_2.e) }
                    val composerImpl = composer as ComposerImpl
                    composerImpl.T(1234378642)
                    val state = target as PullToRefreshState
                    val stateChanged = composerImpl.changed(state)
                    var block = composerImpl.rememberedValue()
                    // The layer block is rebuilt only when the state changed or nothing was
                    // remembered yet, so recompositions with the same state reuse it.
                    if (stateChanged || block === Composer.Empty) {
                        block = LayerLambda(10, state)
                        composerImpl.updateRememberedValue(block)
                    }
                    val layerBlock = block as GraphicsLayerScope.() -> Unit
                    composerImpl.q(false)
                    val indicatorModifier = alignedModifier.graphicsLayer(layerBlock)
                    defaults.a(target as PullToRefreshState, flag, indicatorModifier, 0L, 0L, 0f, composerImpl, 0)
                }
            }
            else -> {
                val modifier = value as Modifier
                val composer = value2 as Composer
                val composerImpl = composer as ComposerImpl
                composerImpl.T(296261942)
                composerImpl.T(-2108389275)
                var remembered = composerImpl.rememberedValue()
                if (remembered === Composer.Empty) {
                    remembered = A.Y_2.g(composerImpl)
                }
                val interactionSource = remembered as MutableInteractionSource
                composerImpl.q(false)
                val clickableModifier = androidx.compose.foundation.a_2.d(modifier, interactionSource, a0.c1_2.b(flag), false, null, target as () -> Unit, 28)
                composerImpl.q(false)
                return clickableModifier
            }
        }
        return Unit
    }
}
