package schedule

import androidx.lifecycle.MutableLiveData
import model.EventGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data2.ContentDatabase
import app.favorites.FavoritesRepository
import app.navigation.destinations.RequestDispatcher
import app.navigation.request.ItemNavigationRequest
import com.synotec.core.features.navigation.types.FavoriteHtmlButtonType
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Event
import com.synotec.presents.data.model.Item
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import reminders.MenuTopBarsManager
import reminders.ReminderEvent
import schedulelist.ScheduleTile
import ui.colors.AegColorPalette
import ui.colors.AegColorRole

/**
 * The user's own schedule: the events of a schedule item (read from the content database) whose
 * items are among the user's favourites, as tiles for the list and, grouped by day and stage,
 * for the grid. Shared by MyScheduleFragment and its grid and list children.
 */
class MyScheduleViewModel(
    private val contentDatabase: ContentDatabase,
    private val favoritesRepository: FavoritesRepository,
    private val reminders: MenuTopBarsManager,
    private val navigator: RequestDispatcher,
) : ViewModel() {

    /** Whether the grid (true) or the list (false) child is shown; the list comes first. */
    val isGridMode = MutableLiveData(false)

    /** The events of each schedule item loaded so far, by item id; refresh reloads them. */
    private val events = mutableMapOf<Int, MutableStateFlow<List<Event>>>()

    val gridProvider = GridProvider()

    private fun eventsOf(item: Item): MutableStateFlow<List<Event>> =
        events.getOrPut(item.id) { MutableStateFlow<List<Event>>(emptyList()).also { load(item, it) } }

    private fun load(item: Item, into: MutableStateFlow<List<Event>>) {
        viewModelScope.launch { into.value = contentDatabase.loadEvents(item.id) }
    }

    /** Reads the events of [item] again from the content database. */
    fun refresh(item: Item) {
        load(item, eventsOf(item))
    }

    /** The favourited events of [item] as tiles, by start time; emitted again when either changes. */
    fun tiles(item: Item): Flow<List<ScheduleTile>> =
        combine(eventsOf(item), favoritesRepository.favoritesFlow()) { events, favorites ->
            val favoriteIds = favorites.map { it.itemId }.toSet()
            events.filter { it.itemId in favoriteIds }
                .sortedBy { it.startAtMillis }
                .map { it.toTile(item.id) }
        }

    /** Opens the tile's item as a modal page of its schedule. */
    fun openTile(tile: ScheduleTile) {
        navigator.navigate(
            ItemNavigationRequest(tile.parentId ?: tile.id, tile.id, NavigationType.Modal, FavoriteHtmlButtonType.ITEM, false, null)
        )
    }

    /** Removes the tile's item from the user's schedule, or adds it back when it is not in it. */
    fun toggleTile(tile: ScheduleTile) {
        viewModelScope.launch { reminders.setReminder(ReminderEvent(tile.id), !tile.isAdded, false) }
    }

    private fun Event.toTile(parentId: Int): ScheduleTile = ScheduleTile(
        itemId, SimpleDateFormat("yyyy-MM-dd", Locale.US).format(startAtMillis), title ?: name, location?.title, parentId,
        startAtMillis, endAtMillis, location?.name, 0, false, false, true, itemType
    )

    /** One day of the grid: its stages in the order they first start, each with its tiles. */
    data class ScheduleGrid(val date: String, val stages: List<Pair<String, List<ScheduleTile>>>)

    inner class GridProvider {
        /** The user's schedule of [item] by day and stage, tiles coloured from [palette]. */
        fun createGrids(item: Item, palette: AegColorPalette): Flow<List<ScheduleGrid>> =
            tiles(item).map { tiles ->
                val color = palette.colorOf(AegColorRole.ACCENT)
                tiles.groupBy { it.date }.map { (date, dayTiles) ->
                    ScheduleGrid(date, dayTiles.groupBy { it.location.orEmpty() }.toList().map { (stage, t) -> stage to t.map { it.copy(color = color) } })
                }
            }
    }

    // r13task: the weekend bar's pick (app.data.CallbackDispatcher kind 26 writes it)

    /** The event group last picked in the weekend bar (null: none yet); see [SelectedGroup]. */
    val selectedGroup = SelectedGroup()

    class SelectedGroup {
        val liveData = MutableLiveData<EventGroup?>(null)
    }
}
