/*
 * Holds one bottom menu entry's id, title, image URL and the route it opens.
 */
package app.navigation

import app.navigation.destinations.NavRoute

data class BottomMenuItem(
        val id: Int, val title: String,
        val imageUrl: String,
        val destination: NavRoute
) {}
