package app.lineup

import android.graphics.Canvas
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dispatch3.PaletteViewPainter
import app.navigation.request.ItemNavigationRequest
import com.synotec.core.features.navigation.types.FavoriteHtmlButtonType
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import com.synotec.source.R
import com.synotec.source.feature.menu.list.lineup.LineupListFragment
import lineup.LineupTile
import ui.colors.AegColorPalette
import ui.colors.AegColorRole

/** Row kinds of the line-up list: rows with an image, and rows without one (no image slot). */
private const val ROW_WITH_IMAGE = 1
private const val ROW_WITHOUT_IMAGE = 0

/**
 * Opens a clicked line-up row's item from the line-up [parent] as [navigationType]
 * ([kind] 20: a line-up row).
 */
class ItemClickListener(
    private val fragment: LineupListFragment,
    private val navigationType: NavigationType,
    private val parent: Item,
    private val kind: Int,
) : (LineupTile) -> Unit {
    override fun invoke(tile: LineupTile) {
        fragment.navigator.navigate(
            ItemNavigationRequest(parent.id, tile.id, navigationType, FavoriteHtmlButtonType.ITEM, false, null)
        )
    }
}

/** The row kind of a line-up row ([kind] 2: by whether it has an image). */
class ViewTypeResolver(private val kind: Int) : (LineupTile) -> Int {
    override fun invoke(tile: LineupTile): Int = if (tile.imageUrl.isBlank()) ROW_WITHOUT_IMAGE else ROW_WITH_IMAGE
}

/**
 * Makes the line-up's row holders ([kind] 7): item_lineup_list painted with the palette, the name in
 * its text colour, the image slot hidden for rows without an image.
 */
class ViewHolderFactory(
    private val painter: PaletteViewPainter,
    private val palette: AegColorPalette,
    private val onClick: (LineupTile) -> Unit,
    private val onFavorite: kotlin.jvm.functions.Function1<Any?, Any?>,
    private val kind: Int,
) : (ViewGroup, Int) -> LineupViewHolder {
    override fun invoke(parent: ViewGroup, viewType: Int): LineupViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_lineup_list, parent, false)
        painter.paint(view)
        view.findViewById<TextView>(R.id.title).setTextColor(palette.colorOf(AegColorRole.TEXT))
        if (viewType == ROW_WITHOUT_IMAGE) view.findViewById<View>(R.id.image).visibility = View.GONE
        return LineupViewHolder(view, onClick, onFavorite)
    }
}

/** A thin line under each line-up row. */
class ItemDecoration : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { color = 0x33808080 }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            val bottom = child.bottom.toFloat()
            canvas.drawRect(child.left.toFloat(), bottom - 1f, child.right.toFloat(), bottom, paint)
        }
    }
}
