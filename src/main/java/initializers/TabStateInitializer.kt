package initializers

import androidx.fragment.app.Fragment
import menu.ToggleMenuItemsAdapter

/**
 * Builds the pager adapter of a toggle menu on first use (kind 8: the toggle menu's tab pages).
 */
class TabStateInitializer(val kind: Int, private val fragment: Fragment) : () -> ToggleMenuItemsAdapter {
    override fun invoke(): ToggleMenuItemsAdapter = ToggleMenuItemsAdapter(fragment)
}
