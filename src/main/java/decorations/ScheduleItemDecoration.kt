/*
 * Draws dividers over the list after its children are drawn, one under each visible row except the
 * one at the adapter's final position.
 */
package decorations

import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

/** Draws a hairline under every row of a schedule list but the last. */
class ScheduleItemDecoration : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { color = 0x1F000000; strokeWidth = 1f }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // With no adapter nothing is drawn; an empty adapter gives -1, which no child's position
        // matches.
        val last = parent.adapter?.itemCount?.minus(1) ?: return
        for (child in parent.children) {
            if (parent.getChildAdapterPosition(child) == last) continue
            // Adding translationY keeps the line under the row while the row is animating.
            val y = child.bottom + child.translationY
            c.drawLine(parent.paddingLeft.toFloat(), y, (parent.width - parent.paddingRight).toFloat(), y, paint)
        }
    }
}
