package app.menu

import app.menu.MenuItemList as ItemList

/**
 * Tile list navigation entry pairing an id with a replaceable item list.
 */
data class TileListMenuItem(
    override val id: Int,
    override var menuItems: List<@JvmWildcard Any>,
) : NavItemBase, ItemList
