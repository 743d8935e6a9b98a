package app.menu.holders

import app.menu.MenuViewHolder
import com.synotec.source.databinding.ItemCollapsedUrlBinding

/** A collapsed card of the mixed menu that opens its entry when tapped. */
class CollapsedUrlViewHolder(val binding: ItemCollapsedUrlBinding) : MenuViewHolder(binding.root)
