/*
 * A RecyclerView decoration that reserves a header strip above each item whose label differs from
 * the previous item's label. Into that strip it paints the label text followed by a dashed line.
 * Labels are indexed by adapter position. getItemOffsets and onDraw share shouldShowHeader, so the
 * space that is reserved matches what gets drawn. onDraw also hides or tints each item's divider,
 * depending on whether the next item starts a new section.
 */
package ui.decoration

import androidx.recyclerview.widget.RecyclerView.ItemDecoration as e0_2
import androidx.recyclerview.widget.RecyclerView.State as r0_2
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.synotec.amp.R
import fonts.FontsProvider
import timber.log.Timber
import util.DimensionUtils

class SectionHeaderDecoration constructor(
    val context: Context,
    val labels: ArrayList<String>,
    val color: Int,
    textColor: Int,
    val fontsProvider: FontsProvider,
    val showHeaders: Boolean
) : e0_2() {

    /**
     * The header strip's height, added above an item as its top offset.
     */
    val headerHeight: Int = DimensionUtils.dpToPx(context, 22)
    val textPadding: Int = DimensionUtils.dpToPx(context, 8)
    /**
     * Reused for every child on each draw, instead of allocating a new Rect per item.
     */
    val bounds = Rect()
    val linePaint: Paint
    val textPaint: Paint

    init {
        linePaint = Paint().apply {
            color = this@SectionHeaderDecoration.color
            isAntiAlias = true
            val spacing = DimensionUtils.dpToPx(context, 2).toFloat()
            // Gives a dash pattern of 2dp drawn and 2dp skipped, starting at phase 0.
            pathEffect = DashPathEffect(floatArrayOf(spacing, spacing), 0f)
        }

        textPaint = Paint().apply {
            // The label font size is treated as a dp value and converted to pixels.
            textSize = DimensionUtils.dpToPx(context, fontsProvider.labelFont().size.toInt()).toFloat()
            typeface = fontsProvider.labelFont().typeface
            this.color = textColor
            isAntiAlias = true
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: r0_2) {
        // Adapter position of the view's holder, or -1 when it has none
        if (shouldShowHeader(parent.getChildAdapterPosition(view))) {
            outRect.top = headerHeight
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: r0_2) {
        if (parent.layoutManager == null) return

        canvas.save()
        // The clip limits drawing to the padded content area and is undone by the restore after
        // the loop.
        if (parent.clipToPadding) {
            canvas.clipRect(
                Rect(
                    parent.paddingLeft,
                    parent.paddingTop,
                    parent.width - parent.paddingRight,
                    parent.height - parent.paddingBottom
                )
            )
        }

        for (view in parent.children) {
            val position = parent.getChildAdapterPosition(view)

            // An unknown position (-1) or one past the end of labels falls back to an empty label.
            val label = labels.getOrNull(position) ?: ""
            parent.getDecoratedBoundsWithMargins(view, bounds)

            if (shouldShowHeader(position)) {
                // The line starts after the label's measured width plus the text padding and runs
                // along the strip's vertical middle. At 2x density with a 40px label, it starts at
                // left + 56.
                canvas.drawLine(
                    /* startX = */ bounds.left + (textPaint.measureText(label) + textPadding),
                    /* startY = */ bounds.top + (headerHeight / 2).toFloat(),
                    /* stopX = */ bounds.right.toFloat(),
                    /* stopY = */ bounds.top + (headerHeight / 2).toFloat(),
                    /* paint = */ linePaint
                )

                // The baseline is the strip's middle plus a quarter of the text size in pixels,
                // using integer division. This roughly centres the text vertically.
                canvas.drawText(
                    /* text = */ label,
                    /* x = */ bounds.left.toFloat(),
                    /* y = */ bounds.top + (headerHeight / 2).toFloat() + DimensionUtils.dpToPx(context, fontsProvider.labelFont().size.toInt()) / 4,
                    /* paint = */ textPaint
                )
            }

            // When a new section follows, the divider is made INVISIBLE, so it keeps its space but
            // gives way to the next header. It is always tinted with the decoration colour.
            view.findViewById<View>(R.id.divider)?.let { divider ->
                val label = labels.getOrNull(position) ?: ""
                val nextLabel = labels.getOrNull(position + 1) ?: ""
                divider.visibility =
                    if (label != nextLabel && showHeaders) View.INVISIBLE else View.VISIBLE
                divider.backgroundTintList = ColorStateList.valueOf(color)
            } ?: Timber.w("Divider not found in view holder at position $position")
        }

        canvas.restore()
    }

    /**
     * Labels [A, A, B] give headers at positions 0 and 2. Position 0 has a header because
     * getOrNull(-1) is null. Position -1 compares null with null and gets none.
     */
    fun shouldShowHeader(position: Int) =
        labels.getOrNull(position - 1) != labels.getOrNull(position) && showHeaders
}
