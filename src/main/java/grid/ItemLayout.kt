package grid

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.withTranslation
import androidx.core.view.children
import java.util.concurrent.TimeUnit
import util.dpToPx

/**
 * Lays out and draws the schedule grid's tiles: [views] are the measured tile views (their tag a
 * GridViewHolder), placed by their event's start ([pixelsPerUnit] px per [millisPerUnit] ms) and
 * row. [invalidate] asks the grid to draw again.
 */
class ItemLayout(context: Context, private val invalidate: () -> Unit) {
    val views: MutableList<View> = ArrayList()
    val hitRect = Rect()
    val millisPerUnit: Float = TimeUnit.HOURS.toMillis(1).toFloat()
    var pixelsPerUnit: Float = context.dpToPx(120).toFloat()
    val minWidth: Int = context.dpToPx(24)

    /**
     * The clickable view under [point] (relative to [view]'s bounds) within [view], or null: a
     * group is searched depth first.
     */
    fun findView(view: View, point: Pair<Int, Int>): View? {
        val (x, y) = point
        if (x < view.left || x >= view.right || y < view.top || y >= view.bottom) return null
        if (view is ViewGroup) {
            for (child in view.children) {
                findView(child, (x - view.left) to (y - view.top))?.let { return it }
            }
        }
        return view.takeIf { it.isClickable }
    }

    /**
     * Lays each tile out at its place and draws it: x from [offsetX] (the row header's width) plus
     * the time since [startMillis], y from [gridStart] (the time header's height) plus [offsetY]
     * (a row's height) per row; the whole is moved by the scroll offsets [translateX]/[translateY].
     */
    fun draw(canvas: Canvas, translateX: Int, translateY: Int, offsetX: Int, offsetY: Int, gridStart: Int, startMillis: Long) {
        for (view in views) {
            val event = (view.tag as GridViewHolder).event ?: continue
            val left = translateX + offsetX + ((event.startMillis - startMillis) / millisPerUnit * pixelsPerUnit).toInt()
            val top = translateY + gridStart + event.track * offsetY
            view.layout(left, top, left + view.measuredWidth, top + view.measuredHeight)
            canvas.withTranslation(left.toFloat(), top.toFloat()) { view.draw(this) }
        }
    }

    /** Asks the grid to draw again. */
    fun refresh() = invalidate()
}
