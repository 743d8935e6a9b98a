package app.menu

import app.menu.MenuItemList as ItemList

/**
 * Tile grid entry storing a grid span count beside its id and items.
 */
data class TileGridMenuItem(
    override val id: Int,
    override var menuItems: List<@JvmWildcard Any>,
    val gridSpanCount: Int,
) : NavItemBase, ItemList
