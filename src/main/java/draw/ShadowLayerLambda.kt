/*
 * Sets up a reusable graphics layer with a blur. The stored width and height are scaled by the
 * layer's density to become the blur radii, the default shape is applied, and clipping follows the
 * stored flag.
 */
package draw

import core.VoidResult
import functions.ComposeAction
import graphics.BlurEffect
import graphics.ColorKt
import graphics.ReusableLayerScope
import kotlin.jvm.internal.Lambda

public class ShadowLayerLambda(
    val width: Float,
    val height: Float,
    val clipMode: Int,
    val clip: Boolean
) : Lambda<Any?>(1), ComposeAction {
    override fun invoke(o: Any?): Any? {
        val shape = ColorKt.DEFAULT_SHAPE
        val scope = o as ReusableLayerScope
        // For example, a width of 4 at density 2.5 gives a radius of 10. A zero in either
        // dimension turns the render effect off.
        val shadowWidth = scope.graphicsDensity.density() * this.width
        val shadowHeight = scope.graphicsDensity.density() * this.height
        // The blur is applied only when both scaled radii are positive
        scope.setRenderEffect(if (shadowWidth > 0.0f && shadowHeight > 0.0f) BlurEffect(shadowWidth, shadowHeight, this.clipMode) else null)
        scope.setShape(shape)
        scope.setClip(this.clip)
        return VoidResult.INSTANCE
    }
}
