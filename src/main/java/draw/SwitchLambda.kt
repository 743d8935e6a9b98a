/*
 * Packs several one-argument callbacks into one class and picks the behavior by switchingId,
 * casting the captured value and the argument to the types that branch needs. Ids 0 and 3 copy
 * shadow or transform settings onto a ReusableLayerScope. Id 1 restores an image loader from a
 * Bundle, 2 builds a ScheduleShareException, 4 sets a drawer holder to null, 5 looks up a packed
 * size, and 6 clamps and converts a color. Every other id queues a command. If the id and the
 * captured type do not match, the cast throws a ClassCastException.
 */
package draw

import android.content.Context
import android.os.Bundle
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import base.ColorVector
import colorspace.ColorSpace
import colorspace.ColorSpaces
import commands.PulseCommand
import core.VoidResult
import drawer.OpenDrawerAction
import functions.ComposeAction
import graphics.ColorKt
import graphics.PackedColor
import graphics.PhotoStagingOwner
import graphics.ReusableLayerScope
import kotlin.jvm.internal.Lambda
import lifecycle.LifecycleHost
import pulse.PulseController
import share.ScheduleShareException
import shared.Entry
import sizes.SizeRegistry
import state.State
import app.ui.helpers.ComposeHelpers
import unit.PackedSize

public class SwitchLambda(val switchingId: Int, val captured: Any?) : Lambda<Any?>(1), ComposeAction {

    override fun invoke(o: Any?): Any? {
        return when (this.switchingId) {
            0 -> {
                val element = this.captured as ShadowGraphicsLayerElement
                val elevation = element.b
                val scope = o as ReusableLayerScope
                // The elevation is scaled by the scope's density, so an elevation of 4 at density
                // 2 sets 8.
                scope.setShadowElevation(scope.density() * elevation)
                scope.setShape(element.c)
                scope.setClip(element.d)
                scope.setAmbientShadowColor(element.e)
                scope.setSpotShadowColor(element.f)
                VoidResult.INSTANCE
            }
            1 -> {
                val bundle = o as Bundle
                val loader = ComposeHelpers.createImageLoader(this.captured as Context)
                // The restored loader itself is returned as the callback's result.
                loader.restoreState(bundle)
                loader
            }
            2 -> {
                val entry = o as Entry
                // The 4 is passed through unchanged with the captured LifecycleHost and the entry,
                // and the new object is returned.
                ScheduleShareException(4, this.captured as LifecycleHost, entry)
            }
            3 -> {
                val owner = this.captured as PhotoStagingOwner
                val scaleX = owner.scaleX
                val scope = o as ReusableLayerScope
                scope.setScaleX(scaleX)
                scope.setScaleY(owner.scaleY)
                scope.setAlpha(owner.alpha)
                scope.setTranslationX(owner.translationX)
                scope.setTranslationY(owner.translationY)
                scope.setShadowElevation(owner.shadowElevation)
                // Rotation X is copied from the owner.
                scope.setRotationX(owner.rotationX)
                scope.setRotationY(owner.rotationY)
                scope.setRotationZ(owner.rotationZ)
                scope.setCameraDistance(owner.cameraDistance)
                scope.setTransformOrigin(owner.transformOrigin)
                scope.setShape(owner.shape)
                scope.setClip(owner.clip)
                scope.setRenderEffect(null)
                scope.setAmbientShadowColor(owner.ambientShadowColor)
                scope.setSpotShadowColor(owner.spotShadowColor)
                // Flag the compositing strategy as changed unless it is the default one
                if (!ColorKt.isDefaultStrategy(owner.compositingStrategy)) {
                    // Bit 0x8000 is set by hand only for a non-default strategy, but the setter
                    // below runs in both cases.
                    scope.mutatedFields = scope.mutatedFields or 0x8000
                }
                scope.setCompositingStrategy(owner.compositingStrategy)
                VoidResult.INSTANCE
            }
            4 -> {
                (this.captured as OpenDrawerAction).holder.set(null, false)
                VoidResult.INSTANCE
            }
            5 -> {
                val state = (this.captured as SizeRegistry).stateMap.lookup(o) as State<*>?
                val packedValue = if (state != null) (state.value as PackedSize).packedValue else 0L
                PackedSize(packedValue)
            }
            6 -> {
                val requestedScale = o as ColorVector
                // Each component is clamped to its valid range before packing
                val packedValue = ColorKt.createColor(
                    requestedScale.lightness.coerceIn(0.0f, 1.0f),
                    requestedScale.axisA.coerceIn(-0.5f, 0.5f),
                    requestedScale.axisB.coerceIn(-0.5f, 0.5f),
                    requestedScale.alpha.coerceIn(0.0f, 1.0f),
                    ColorSpaces.INTERPOLATION_SPACE
                )
                // The color is built in ColorSpaces.INTERPOLATION_SPACE and only then converted to
                // the captured space. For example, a lightness of 1.4 and an axisA of -0.8 enter
                // as 1.0 and -0.5.
                PackedColor(PackedColor.convert(packedValue, this.captured as ColorSpace))
            }
            else -> {
                // This branch handles every id not listed above, not only 7.
                val command = this.captured as PulseCommand
                (o as PulseController).commands.add(command)
                VoidResult.INSTANCE
            }
        }
    }
}
