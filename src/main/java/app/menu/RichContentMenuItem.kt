package app.menu

import items.ItemList

/**
 * Menu entry with an id and a replaceable list of untyped child items.
 */
data class RichContentMenuItem(
    override val id: Int,
    override var menuItems: List<@JvmWildcard Any>,
) : Identifiable, ItemList
