package app.menu

import app.menu.MenuItemList as ItemList

/**
 * Menu entry pairing an integer id with a replaceable, untyped item list.
 */
data class CollapsedListItem(
    override val id: Int,
    override var menuItems: List<@JvmWildcard Any>,
) : Identifiable, ItemList
