package app.menu.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import util.dpToPx

/**
 * Even gaps between the tiles of a grid with [spanCount] columns: [spacingDp] between neighbouring
 * columns and between rows, none at the grid's outer edges.
 */
class TileSpacingDecoration(
    private val spanCount: Int,
    private val spacingDp: Int = 8,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || spanCount <= 0) return
        val spacing = dpToPx(view.context, spacingDp)
        val column = position % spanCount
        outRect.left = column * spacing / spanCount
        outRect.right = spacing - (column + 1) * spacing / spanCount
        if (position >= spanCount) outRect.top = spacing
    }
}
