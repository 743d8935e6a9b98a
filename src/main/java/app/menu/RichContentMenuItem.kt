package app.menu

import app.menu.MenuItemList as ItemList

/**
 * Rich content entry holding an integer id and a replaceable, untyped item list.
 */
data class RichContentMenuItem(
    override val id: Int,
    override var menuItems: List<@JvmWildcard Any>,
) : Identifiable, ItemList
