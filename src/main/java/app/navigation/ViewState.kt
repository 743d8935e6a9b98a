package app.navigation

import android.content.Intent
import navhost.NavState

/**
 * StartNavViewModel's state: loading until start-up navigation ran, the intent to route, the menu
 * items, the nav host's current target and the selected bottom menu item.
 */
data class ViewState(
    val isLoading: Boolean = true,
    val intent: Intent? = null,
    val menuItems: List<BottomMenuItem> = emptyList(),
    val target: NavState? = null,
    val selectedItemId: Int? = null,
)
