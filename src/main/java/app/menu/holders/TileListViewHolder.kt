package app.menu.holders

import app.menu.MenuViewHolder
import com.synotec.source.databinding.ItemMixedMenuDefaultBinding

/** A mixed-menu row showing its entries as a list of tiles. */
class TileListViewHolder(val binding: ItemMixedMenuDefaultBinding) : MenuViewHolder(binding.root)
