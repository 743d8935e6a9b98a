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
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import reminders.MenuTopBarsManager
import reminders.ReminderEvent
import schedulelist.ScheduleTile
import ui.colors.AegColorPalette
import ui.colors.AegColorRole

/**
 * The user's own schedule: the events (read from the content database) of the items among the
 * user's favourites, as tiles for the list and, grouped by day and stage,
 * for the grid. Shared by MyScheduleFragment and its grid and list children.
 */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
class MyScheduleViewModel(
    private val contentDatabase: ContentDatabase,
    private val favoritesRepository: FavoritesRepository,
    private val reminders: MenuTopBarsManager,
    private val navigator: RequestDispatcher,
) : ViewModel() {

    /** Whether the grid (true) or the list (false) child is shown; the list comes first. */
    val isGridMode = MutableLiveData(false)

    /** Bumped by [refresh], so the favourites' events are read again. */
    private val reloads = MutableStateFlow(0)

    val gridProvider = GridProvider()

    /** Reads the events of the favourites again from the content database. */
    fun refresh(item: Item) {
        reloads.value++
    }

    /**
     * The events of the favourited items (each item's own events, whatever schedule holds them)
     * as tiles of [item], by start time; emitted again when the favourites change.
     */
    fun tiles(item: Item): Flow<List<ScheduleTile>> =
        combine(reloads, favoritesRepository.favoritesFlow()) { _, favorites -> favorites }
            .mapLatest { favorites ->
                favorites.flatMap { contentDatabase.loadEvents(it.itemId) }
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
        itemId, SimpleDateFormat("yyyy-MM-dd", Locale.US).format(startAtMillis), title ?: name, location?.title, null,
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
