/*
 * A RecyclerView decoration that draws a thin filled bar of the given colour along the bottom edge
 * of every child, inset on both sides. It sets no item offsets, so the bar is painted just below
 * each child's decorated bounds, over whatever lies there.
 */
package ui.decoration

import androidx.recyclerview.widget.RecyclerView.ItemDecoration as e0_2
import androidx.recyclerview.widget.RecyclerView.State as r0_2
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import util.DimensionUtils

class SpacingItemDecoration constructor(
    context: Context,
    color: Int
) : e0_2() {

    /**
     * The bar's thickness: 1dp measured down from the child's bottom.
     */
    val verticalOffset = DimensionUtils.dpToPx(context, 1)
    val horizontalInset = DimensionUtils.dpToPx(context, 16)
    /**
     * This is 0dp, so it currently shifts neither the bar nor the clip.
     */
    val bottomPadding = DimensionUtils.dpToPx(context, 0)

    val bounds = Rect()
    val paint = Paint()

    init {
        paint.color = color
        paint.isAntiAlias = true
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: r0_2) {
        if (parent.layoutManager == null) return

        c.save()
        // The clip spans the full width, ignoring horizontal padding, and only trims the top and
        // bottom padding.
        if (parent.clipToPadding) {
            c.clipRect(
                Rect(
                    0,
                    parent.paddingTop,
                    parent.width,
                    parent.height - parent.paddingBottom + bottomPadding
                )
            )
        }

        for (child in parent.children) {
            parent.getDecoratedBoundsWithMargins(child, bounds)
            // This is the bar's lower edge. With bounds.bottom 200 and a 2px offset, the bar
            // covers 200 to 202.
            val top = bounds.bottom + verticalOffset - bottomPadding
            c.drawRect(
                /* left = */ bounds.left + horizontalInset.toFloat(),
                /* top = */ bounds.bottom - bottomPadding.toFloat(),
                /* right = */ bounds.right - horizontalInset.toFloat(),
                /* bottom = */ top.toFloat(),
                /* paint = */ paint
            )
        }

        c.restore()
    }


}
