package app.menu

/**
 * A menu entry that holds a replaceable list of child entries.
 */
interface MenuItemList : Identifiable {
    var menuItems: List<@JvmWildcard Any>
}
