package schedule

import kotlinx.coroutines.flow.MutableStateFlow
import app.settings2.AdsProperty
import androidx.lifecycle.ViewModel as t0_2
import app.data2.EventSource
import app.data2.ItemRepository
import app.data2.UrlRewriter
import app.navigation.destinations.RequestDispatcher as ActionDispatcher
import schedule.FavoriteIds as BooleanFlag
import cache.CacheOptions
import com.synotec.presents.data.model.Item
import app.data2.ContentDatabase as ContentSource
import fonts.FontsProvider
import androidx.lifecycle.SavedStateHandle as InputHolder
import app.settings2.ItemProperty
import matching.ItemMatcher
import matching.ItemPresenter
import reminders.MenuTopBarsManager
import refresh.NavigationRouter
import dispatch.DispatcherProvider as AppSettings
import sizing.PageSizer
import styling.StageStyler
import viewmodel.ViewModelHolder
import androidx.lifecycle.MutableLiveData
import model.EventGroup
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.favorites.FavoritesDao
import com.synotec.source.core.ui.mivaNix.MivaNix
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import listadapter.ListColors
import schedulelist.ScheduleTile
import ui.colors.AegColorPalette
import ui.colors.AegColorRole
import app.search.ItemSearch
import app.fragment.LoadItemSuspend
import kotlinx.coroutines.CoroutineScope

class ScheduleViewModel(
    itemsProvider: EventSource,
    adsProvider: UrlRewriter,
    fontsProvider: FontsProvider,
    eventsProvider: ItemRepository,
    contentSource: ContentSource,
    cacheOptions: CacheOptions,
    menuTopBarsManager: MenuTopBarsManager,
    favoritesDao: FavoritesDao,
    actionDispatcher: ActionDispatcher,
    appSettings: AppSettings,
    refreshNotifier: NavigationRouter,
    val inputHolder: InputHolder
) : t0_2(), ItemMatcher {

    /**
     * The same adsProvider and appSettings instances are shared by every helper built below.
     */
    val viewModelHolder = ViewModelHolder(itemsProvider, adsProvider, menuTopBarsManager, actionDispatcher, appSettings)

    val stageWidthHelper = BooleanFlag(favoritesDao, appSettings)

    val stageStyler = StageStyler(adsProvider, fontsProvider)

    val presenter = ItemPresenter(itemsProvider, adsProvider, eventsProvider, contentSource, cacheOptions, appSettings, refreshNotifier)

    /**
     * The page sizer is built with a fixed argument of 4.
     */
    val pageSizer = PageSizer(4)

    /**
     * The query starts empty; the load coroutine combines it with the items.
     */
    val lastSearchQuery = MutableStateFlow("")

    /**
     * Starts true for a new view model; nothing in this class resets it.
     */
    var isInitialLoad = true

    /**
     * Matching is handed straight to the presenter, so both apply the same rule.
     */
    override fun matches(item: Item, adsp: UrlRewriter, itemProperty: ItemProperty, adsProperty: AdsProperty): Boolean {
        return presenter.matches(item, adsp, itemProperty, adsProperty)
    }

    // r10sched: what the schedule screen and its grid and list pages call

    /** Which page the schedule shows (list first); see [DisplayState]. */
    val displayState = DisplayState()

    /** The schedule item last loaded, for [retry]. */
    private var loadedItem: Item? = null

    /** The page's display mode, switched by the weekend bar's toggle. */
    class DisplayState {
        val mode = MutableLiveData(MivaNix.Mode.LIST)
    }

    /** Loads the events of [item]; events loaded within the last half minute are kept (see ItemPresenter.load). */
    fun setSeconds(item: Item) {
        loadedItem = item
        viewModelScope.launch { presenter.load(item, force = false) }
    }

    /** Reloads the events of the item last loaded. */
    fun retry() {
        val item = loadedItem ?: return
        viewModelScope.launch { presenter.load(item, force = true) }
    }

    /** The search text: tiles whose title or stage does not contain it (case ignored) are left out. */
    fun setSearchCriteria(criteria: String) {
        lastSearchQuery.value = criteria.trim()
    }

    /** Opens a tile's item; adds its event to the user's schedule or removes it. */
    fun openTile(tile: ScheduleTile) = viewModelHolder.open(tile)

    fun toggleTile(tile: ScheduleTile) {
        viewModelScope.launch { viewModelHolder.toggle(tile) }
    }

    /**
     * The tiles of [item]'s events that match the search and the day and stage picked in the
     * weekend bar ([selectedGroup]), by start time, coloured from [palette].
     */
    fun tiles(item: Item, palette: AegColorPalette): Flow<List<ScheduleTile>> =
        combine(presenter.itemsData.asFlow(), stageWidthHelper.ids(), lastSearchQuery, selectedGroup.liveData.asFlow()) { events, favoriteIds, query, group ->
            val picked = group?.items?.map { it.event.eventId }?.toSet()
            stageStyler.tiles(events.filter { picked == null || it.eventId in picked }, item.id, favoriteIds, palette.colorOf(AegColorRole.ACCENT)).filter { tile ->
                query.isEmpty() || tile.title.contains(query, ignoreCase = true) || tile.location?.contains(query, ignoreCase = true) == true
            }
        }

    /** The grid and list pages' view of the schedule. */
    val programGridTileStateFactory = TileStateFactory()

    inner class TileStateFactory {
        /** [item]'s schedule by day and stage, for the grid. */
        fun create(item: Item, palette: AegColorPalette): Flow<List<MyScheduleViewModel.ScheduleGrid>> =
            tiles(item, palette).map { stageStyler.grids(it) }

        /** The list's row colours. */
        fun listColors(palette: AegColorPalette): ListColors = stageStyler.listColors(palette)
    }

    // r13disp: the search bar's matching (DispatchLambda kind 10) and the root item's load (kind 9)
    val itemSearch = ItemSearch()

    /**
     * Loads [item] through [request] in [scope] and keeps it for [retry]. Without a search text in
     * the field the previous query is dropped, so the page shows every event again.
     */
    fun onRootItem(scope: CoroutineScope, item: Item, request: LoadItemSuspend, hasQuery: Boolean) {
        loadedItem = item
        if (!hasQuery) {
            lastSearchQuery.value = ""
        }
        scope.launch { request.load(item) }
    }

    // r13task: the weekend bar's pick (app.data.CallbackDispatcher kind 21 writes it)

    /** The event group last picked in the weekend bar (null: none yet); see [SelectedGroup]. */
    val selectedGroup = SelectedGroup()

    class SelectedGroup {
        val liveData = MutableLiveData<EventGroup?>(null)
    }
}
