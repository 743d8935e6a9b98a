package app.ui

import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Selects a tab of the bottom tab bar (kind 1, the only use) by checking its menu item; a null or
 * unknown id leaves the selection as it is. Checking the item directly does not fire the items'
 * click listeners, so no navigation starts from it.
 */
class SelectionAction(
    private val kind: Int,
    private val bottomNavigation: BottomNavigationView,
    private val selectedId: Int?,
) : () -> Unit {
    override fun invoke() {
        val id = selectedId ?: return
        bottomNavigation.menu.findItem(id)?.isChecked = true
    }
}
