package app.navigation.request

import com.synotec.core.features.navigation.NavigationRequest
import com.synotec.core.features.navigation.types.FavoriteHtmlButtonType
import com.synotec.core.features.navigation.types.NavigationType

/**
 * Opens the event page of the lineup entry at [index]; [favoriteButtonType] says which favourite
 * button it shows, [fallbackLinkByNames] whether its events are linked by name when they carry no
 * schedule id, and [scheduleId] the schedule to fall back to (null: none). A null
 * [navigationType] leaves the choice to the navigator.
 */
data class EventNavigationRequest(
    val index: Int,
    val navigationType: NavigationType?,
    val favoriteButtonType: FavoriteHtmlButtonType,
    val fallbackLinkByNames: Boolean,
    val scheduleId: Long?,
) : NavigationRequest
