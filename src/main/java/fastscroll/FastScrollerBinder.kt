package fastscroll

import android.content.res.ColorStateList
import android.view.View
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.reddit.indicatorfastscroll.FastScrollItemIndicator
import com.synotec.presents.data.model.Item
import lineup.LineupTile
import ui.colors.AegColorPalette
import ui.colors.AegColorRole

/**
 * Shows a screen's fast scroller beside its list when the list has alphabetical sections, tinted
 * from the palette: a section per first letter of the rows' names ("#" for any other first sign).
 */
object FastScrollerBinder {
    @JvmStatic
    fun bind(provider: FastScrollerProvider, list: RecyclerView, palette: AegColorPalette, showSections: Boolean) {
        val scroller = provider.getFastScroller()
        scroller.visibility = if (showSections) View.VISIBLE else View.GONE
        if (showSections) {
            val color = ColorStateList.valueOf(palette.colorOf(AegColorRole.TEXT))
            scroller.textColor = color
            scroller.iconColor = color
            scroller.setupWithRecyclerView(list) { position -> sectionOf(list, position)?.let { FastScrollItemIndicator.Text(it) } }
        }
    }

    private fun sectionOf(list: RecyclerView, position: Int): String? {
        val name = when (val row = (list.adapter as? ListAdapter<*, *>)?.currentList?.getOrNull(position)) {
            is LineupTile -> row.name
            is Item -> row.title
            else -> null
        }
        val first = name?.trim()?.firstOrNull()?.uppercaseChar() ?: return null
        return if (first.isLetter()) first.toString() else "#"
    }
}
