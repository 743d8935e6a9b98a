package fragmentutil

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/**
 * Whether [fragment] is shown as one screen of a group (a page of a toggle menu) rather than as
 * a destination of its own: its parent is a screen, not the navigation host.
 */
fun isInGroup(fragment: Fragment): Boolean {
    val parent = fragment.parentFragment ?: return false
    return parent !is NavHostFragment
}
