/*
 * Binds a plain text header row. It registers the row's root with the palette painter, then puts
 * the item's text into the title view. Unlike the other header rows, it does not change the row
 * height or clipping.
 */
package app.ui.header

import android.view.LayoutInflater
import android.view.ViewGroup
import app.dispatch3.PaletteViewPainter
import header.HeaderTextItem
import app.menu.MenuViewHolder
import com.synotec.source.databinding.ItemHeaderTextBinding

class TextHeaderViewHolder(private val binding: ItemHeaderTextBinding) :
    MenuViewHolder(binding.root) {

    companion object {
        val viewType = 0

        /** Inflates the row into [parent]'s context, not yet attached. */
        fun create(parent: ViewGroup) =
            TextHeaderViewHolder(ItemHeaderTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    fun bind(content: HeaderTextItem, paletteViewPainter: PaletteViewPainter) {
        with(binding.root) {
            // The painter is passed the root on every bind, including when a reused holder is
            // bound to a new item.
            PaletteViewPainter.setComponentAddedListener(paletteViewPainter, this)
            binding.titleTextView.text = content.text
        }
    }
}
