package app.navigation.request

import com.synotec.core.features.navigation.NavigationRequest
import com.synotec.core.features.navigation.types.FavoriteHtmlButtonType
import com.synotec.core.features.navigation.types.NavigationType

/**
 * Opens item [itemId] of the menu [parentId] as its own page; [favoriteButtonType] says which
 * favourite button the page shows, [favoriteHtml] whether it sits inside the page's content, and
 * [contentId] which content the page shows (null: the item's own).
 */
data class ItemNavigationRequest(
    val parentId: Int,
    val itemId: Int,
    val navigationType: NavigationType,
    val favoriteButtonType: FavoriteHtmlButtonType,
    val favoriteHtml: Boolean,
    val contentId: Long?,
) : NavigationRequest
