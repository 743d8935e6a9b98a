/*
 * Adapts a Drawable to the Image type. Width and height are read from the drawable on every
 * access, size estimates bytes at four per pixel, and draw delegates to the drawable on the given
 * canvas.
 */
package app.image

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import util.DrawableUtils

public class DrawableImage(
    public val drawable: Drawable,
) : Image {
    public override val width: Int
        get() = DrawableUtils.width(drawable)

    public override val height: Int
        get() = DrawableUtils.height(drawable)

    /**
     * At four bytes per pixel, a 100 x 50 drawable gives 20,000. The product is computed as a Long
     * and is never below zero.
     */
    public override val size: Long
        get() = (DrawableUtils.height(drawable) * 4L * DrawableUtils.width(drawable)).coerceAtLeast(0L)

    public override val shareable: Boolean = false

    public override fun draw(canvas: Canvas) {
        drawable.draw(canvas)
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DrawableImage) return false
        if (drawable != other.drawable) return false
        if (shareable != other.shareable) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + shareable.hashCode()
        return result
    }

    public override fun toString(): String = "DrawableImage(drawable=$drawable, shareable=$shareable)"
}
