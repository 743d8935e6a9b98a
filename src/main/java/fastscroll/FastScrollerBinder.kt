package fastscroll

import android.content.res.ColorStateList
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.colors.AegColorPalette
import ui.colors.AegColorRole

/** Shows a screen's fast scroller beside its list when the list has alphabetical sections, tinted from the palette. */
object FastScrollerBinder {
    @JvmStatic
    fun bind(provider: FastScrollerProvider, list: RecyclerView, palette: AegColorPalette, showSections: Boolean) {
        val scroller = provider.getFastScroller()
        scroller.visibility = if (showSections) View.VISIBLE else View.GONE
        if (showSections) {
            val color = ColorStateList.valueOf(palette.colorOf(AegColorRole.TEXT))
            scroller.textColor = color
            scroller.iconColor = color
        }
    }
}
