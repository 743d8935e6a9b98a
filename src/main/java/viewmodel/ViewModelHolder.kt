package viewmodel

import app.data2.EventSource
import app.data2.UrlRewriter
import app.navigation.destinations.RequestDispatcher
import app.navigation.request.ItemNavigationRequest
import com.synotec.core.features.navigation.types.FavoriteHtmlButtonType
import com.synotec.core.features.navigation.types.NavigationType
import dispatch.DispatcherProvider
import kotlinx.coroutines.withContext
import reminders.MenuTopBarsManager
import reminders.ReminderEvent
import schedulelist.ScheduleTile

/**
 * What a schedule page's tiles do: [open] shows the tile's item as a modal page of its schedule,
 * [toggle] adds the tile's event to the user's schedule (the favourites) or removes it.
 */
class ViewModelHolder(
    itemsProvider: EventSource,
    adsProvider: UrlRewriter,
    private val favorites: MenuTopBarsManager,
    private val navigator: RequestDispatcher,
    private val dispatchers: DispatcherProvider,
) {
    fun open(tile: ScheduleTile) {
        navigator.navigate(
            ItemNavigationRequest(tile.parentId ?: tile.id, tile.id, NavigationType.Modal, FavoriteHtmlButtonType.ITEM, false, null)
        )
    }

    suspend fun toggle(tile: ScheduleTile) = withContext(dispatchers.io) {
        favorites.setReminder(ReminderEvent(tile.id), !tile.isAdded, false)
    }
}
