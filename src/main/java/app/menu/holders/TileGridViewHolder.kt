package app.menu.holders

import app.menu.MenuViewHolder
import com.synotec.source.databinding.ItemMixedMenuTileListBinding

/** A mixed-menu row showing its entries as a grid of tiles. */
class TileGridViewHolder(val binding: ItemMixedMenuTileListBinding) : MenuViewHolder(binding.root)
