package app.menu.holders

import app.menu.MenuViewHolder
import com.synotec.source.databinding.ItemMixedMenuReturnToTopBinding

/** The mixed menu's last row: a button that scrolls the menu back to its top. */
class ReturnToTopViewHolder(val binding: ItemMixedMenuReturnToTopBinding) : MenuViewHolder(binding.root)
