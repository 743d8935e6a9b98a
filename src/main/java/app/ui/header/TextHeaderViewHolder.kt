package app.ui.header

import app.dispatch3.PaletteViewPainter
import app.items.HeaderTextItem
import app.menu.MenuViewHolder
import com.synotec.source.databinding.ItemHeaderTextBinding

class TextHeaderViewHolder(private val binding: ItemHeaderTextBinding) :
    MenuViewHolder(binding.root) {

    companion object {
        val viewType = 0
    }

    /**
     * Only the title is bound; the painter listener is attached to the root so palette styling
     * still applies.
     */
    fun bind(content: HeaderTextItem, paletteViewPainter: PaletteViewPainter) {
        with(binding.root) {
            PaletteViewPainter.setComponentAddedListener(paletteViewPainter, this)
            binding.titleTextView.text = content.text
        }
    }
}
