package app.menu.holders

import app.menu.MenuViewHolder
import com.synotec.source.databinding.ItemRichContentPageBinding

/** A mixed-menu row showing a piece of rich (HTML) content. */
class RichContentPageViewHolder(val binding: ItemRichContentPageBinding) : MenuViewHolder(binding.root)
