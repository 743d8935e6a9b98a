/*
 * Applies Compose text styling (brush, color, blend mode, draw style, shadow and decoration) to an
 * Android TextPaint. Each setter caches the last value it applied and skips the paint writes when
 * called again with an equal value. Brush and color share shader state: a null brush or a
 * specified solid color clears the cached brush, size and shader. Compose-typed properties are
 * written through one lazily created AndroidPaint wrapper around this same paint.
 */
package app.text.style

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.AndroidPaint
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.style.TextDecoration
import shop.util.scaleSize

class StyledTextPaint(flags: Int) : TextPaint(flags) {
    /**
     * Holds the shader derived from the cached brush and size, so it is rebuilt only when one of
     * them changes.
     */
    private var lazyShader: State<Shader?>? = null
    private var brush: Brush? = null
    private var shaderSize: Size? = null
    /**
     * Starts as SrcOver, the paint's default mode, so the first call with any other mode writes it to the paint.
     */
    private var blendMode: BlendMode = BlendMode.SrcOver
    private var shadow: Shadow? = null
    private var textDecoration: TextDecoration? = null
    private var drawStyle: DrawStyle? = null
    /**
     * Created on first read of asFrameworkPaint and reused afterwards.
     */
    private var androidPaint: AndroidPaint? = null

    /** Provides the current [AndroidPaint] instance, creating if necessary. */
    val asFrameworkPaint: AndroidPaint
        get() = androidPaint ?: AndroidPaint(this).also { androidPaint = it }

    /** Updates the blend mode only if the new blend mode differs from the cached value. */
    fun setBlendMode(blendMode: BlendMode) {
        if (blendMode != this.blendMode) {
            asFrameworkPaint.blendMode = blendMode
            this.blendMode = blendMode
        }
    }

    /**
     * Applies a Compose [brush] by mapping it to the correct rendering path.
     * Handles creating or reusing the internal [Shader].
     */
    fun applyBrush(brush: Brush?, size: Size, alpha: Float) {
        when (brush) {
            null -> {
                lazyShader = null
                this.brush = null
                shaderSize = null
                shader = null
            }

            is SolidColor -> {
                // A solid brush is routed through applyColorLong, which also drops any shader
                // state left from an earlier brush.
                applyColorLong(scaleSize(alpha, brush.value))
            }

            is ShaderBrush -> {
                // For example, the same brush at 100x50 and then at 200x50 builds a new shader.
                // With Size.Unspecified the previous lazyShader is kept, which may be null.
                val shaderChanged = this.brush != brush || shaderSize != size
                val needsShader = shaderChanged && size != Size.Unspecified

                if (needsShader) {
                    this.brush = brush
                    shaderSize = size
                    lazyShader = derivedStateOf { brush.createShader(size) }
                }
                // Reading value evaluates the derived shader; with no shader yet, the paint's
                // shader is set to null.
                asFrameworkPaint.shader = lazyShader?.value
                refreshAlphaChannel(alpha)
            }
        }
    }

    fun applyColorLong(colorValue: Color) {
        // Color.Unspecified leaves both the color and any current shader untouched.
        if (colorValue != Color.Unspecified) {
            setColor(colorValue.toArgb())
            lazyShader = null
            brush = null
            shaderSize = null
            shader = null
        }
    }

    fun applyDrawStyle(drawStyle: DrawStyle?) {
        if (drawStyle == null) return
        if (this.drawStyle == drawStyle) return
        this.drawStyle = drawStyle
        // Fill is set on this paint directly, while a Stroke's properties are written through the
        // wrapper.
        if (drawStyle == Fill) {
            style = Paint.Style.FILL
        } else if (drawStyle is Stroke) {
            asFrameworkPaint.style = PaintingStyle.Stroke
            asFrameworkPaint.strokeWidth = drawStyle.width
            // The miter is set on the underlying platform paint via the wrapper's
            // asFrameworkPaint().
            asFrameworkPaint.asFrameworkPaint().strokeMiter = drawStyle.miter
            asFrameworkPaint.strokeJoin = drawStyle.join
            asFrameworkPaint.strokeCap = drawStyle.cap
            // The stroke's path effect, or none, replaces any left from earlier stroke use.
            asFrameworkPaint.pathEffect = drawStyle.pathEffect
        }
    }

    /** Applies a drop shadow effect. */
    fun applyShadow(shadow: Shadow?) {
        if (shadow == null) return
        if (this.shadow == shadow) return

        this.shadow = shadow
        if (shadow == Shadow.None) {
            clearShadowLayer()
        } else {
            // A blur radius of 0 is replaced by Float.MIN_VALUE because Android's setShadowLayer
            // removes the shadow layer when the radius is 0.
            setShadowLayer(
                if (shadow.blurRadius == 0f) Float.MIN_VALUE else shadow.blurRadius,
                shadow.offset.x,
                shadow.offset.y,
                shadow.color.toArgb()
            )
        }
    }

    fun applyTextDecoration(decoration: TextDecoration?) {
        if (decoration == null) return

        if (textDecoration != decoration) {
            textDecoration = decoration

            val mask = decoration.mask
            // A flag is true only if every bit of that decoration's mask is set; for example, a
            // combined Underline and LineThrough turns on both flags.
            isUnderlineText = (mask or TextDecoration.Underline.mask) == mask
            isStrikeThruText = (mask or TextDecoration.LineThrough.mask) == mask
        }
    }
}
