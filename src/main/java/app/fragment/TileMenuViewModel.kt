/*
 * Holds the tile menu's state and turns item data into tiles through a TileMenuRepository, which
 * it builds from most of its constructor arguments. Tiles from repository.tiles are filtered by
 * the current search query into shownTiles. handleEvent either updates that query or launches io
 * work to remove a header or load an event group. Root loading runs as a single job: loadRootItem
 * starts it only when none is held, and the refresh hook cancels and clears it.
 */
package app.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.settings2.ItemProperty
import com.synotec.presents.data.model.Item
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.dispatch3.UiEvent
import app.ui.compose.ComposeHelpers as Compose
import app.data2.ContentDatabase as EventSource
import android.content.Context as ViewModelHolder
import app.analytics.AnalyticsManager as ApiService
import app.presents.ItemVisibilityFilter as PresentsTopicFilter
import app.settings2.AdsProperty
import dispatch.DispatcherProvider as DispatcherHolder
import fonts.FontsProvider
import items.ItemFieldReader
import kotlinx.coroutines.CoroutineScope as CoroutineScopeHolder
import refresh.NavigationRouter
import ui.colors.AegColorPalette
import app.data2.ItemRepository
import app.data2.UrlRewriter
import app.search.ItemSearch

class TileMenuViewModel(
    val itemsProvider: EventSource,
    adsProvider: UrlRewriter,
    val contextProvider: ViewModelHolder,
    val analytics: ApiService,
    val tracker: ItemFieldReader,
    val accountDaoProvider: InputHolder,
    private val excludedItems: PresentsTopicFilter,
    val scopeProvider: CoroutineScopeHolder,
    val favoritesDaoProvider: InputHolder,
    val headerItemStorage: ScreenItemStore,
    eventsProvider: ItemRepository,
    settings: ListHolder,
    aegColorPalette: AegColorPalette,
    fontsProvider: FontsProvider,
    override val dispatchers: DispatcherHolder,
    override val refreshNotifier: NavigationRouter,
) : ViewModel(), ItemLoader, MenuController {
    val repository: TileMenuRepository = TileMenuRepository(
        itemsProvider = itemsProvider,
        adsProvider = adsProvider,
        eventsProvider = eventsProvider,
        settings = settings,
        dispatchers = dispatchers,
        aegColorPalette = aegColorPalette,
        excludedItems = excludedItems,
        fontsProvider = fontsProvider,
        refreshNotifier = refreshNotifier,
    )

    /**
     * Starts empty, so the search runs on "" until the first OnSearchCriteriaChanged arrives.
     */
    private val searchQuery = MutableStateFlow("")

    /** The tiles shown: those whose item the search bar's matching ([itemSearch]) keeps for the query. */
    val shownTiles: Flow<List<Tile>> = combine(repository.tiles, searchQuery) { tiles, query ->
        val matching = itemSearch.observeItems(query, tiles.map(Tile::item))
        // Each tile is kept or dropped by whether its item is in matching, and kept tiles stay in
        // the order of repository.tiles.
        tiles.filter { it.item in matching }
    }

    private val selectedItem: MutableStateFlow<Item?> = MutableStateFlow(null)

    /**
     * Non-null from the start of a root observation until the refresh hook clears it. A job that
     * has already finished still blocks loadRootItem until then.
     */
    var job: Job? = null

    private val loadingState = MutableStateFlow(BooleanFlag(false))

    val loading: StateFlow<BooleanFlag> = loadingState.asStateFlow()

    init {
        Compose.doOnRefresh(this) {
            // Cancelling and clearing the job here lets the next loadRootItem start a fresh
            // observation.
            job?.cancel()
            job = null
        }
    }

    override fun launchInScope(scope: CoroutineScope, block: () -> Unit) {
        Compose.launchInScope(this, scope, block)
    }

    /**
     * with(repository) makes the repository the innermost receiver, so the call resolves to the
     * repository's own Item.isVisible.
     */
    override fun Item.isVisible(adsp: UrlRewriter, itemProperty: ItemProperty, adsProperty: AdsProperty): Boolean =
        with(repository) { isVisible(adsp, itemProperty, adsProperty) }

    fun loadRootItem(rootItem: Item) {
        // Any held job counts as busy, so a repeated call does nothing; a new observation starts
        // on the io dispatcher only when no job is held.
        if (job != null) return

        job = viewModelScope.launch(dispatchers.io) {
            repository.observeRootItem(rootItem)
        }
    }

    /** Under auto reload the screen fetches its menu at once: the root observation starts. */
    fun loadTileMenu(rootItem: Item) = loadRootItem(rootItem)

    /**
     * Shows [item]'s tiles, favourites marked, into [TileMenuRepository.tiles]; [loading] holds
     * true until the first tiles are there. Suspends while the caller's scope lives.
     */
    suspend fun load(item: Item) {
        loadingState.value = BooleanFlag(true)
        // Emitted lists are discarded here; only their arrival matters, and each one sets the flag
        // to false.
        observeItems(item, true).collect { loadingState.value = BooleanFlag(false) }
    }

    fun handleEvent(event: UiEvent) {
        // The when is used as a statement, so any UiEvent other than these three is ignored.
        when (event) {
            is OnSearchCriteriaChanged -> {
                // The stored query narrows shownTiles; no load is started.
                searchQuery.value = event.criteria
            }

            is OnCloseHeader -> { viewModelScope.launch(dispatchers.io) { headerItemStorage.remove(event.itemId.toString()) } }
            is OnLoadItemsByEventGroup -> { viewModelScope.launch(dispatchers.io) { repository.loadItemsByEventGroup(event.rootItem, event.eventGroup) } }
        }
    }

    // Группы родителя (или сам элемент), видимые родители и избранное сводятся в один поток плиток
    suspend fun observeItems(parentItem: Item, shouldObserveEvents: Boolean): Flow<List<Tile>> {
        // When getGroups returns null, the parent itself becomes the only group.
        val groups = itemsProvider.getGroups(parentItem) ?: listOf(parentItem)

        // The first group becomes the base for createTiles, while parentIds covers every group.
        // For example, groups [A, B] give base A and ids [A.id, B.id].
        val baseItem = groups.first()
        val parentIds = groups.map { it.id }

        val contentParentIds = itemsProvider.observeVisibleParentIds(excludedItems, parentIds)

        // Each emission of the favourites list is reduced to its item ids.
        val favoriteItemIds = favoritesDaoProvider.get().getFavoritesList().map { favorites ->
            favorites.map { it.itemId }
        }

        // combine waits until both flows have emitted once, then rebuilds the tiles whenever
        // either flow emits. shouldObserveEvents is passed through unchanged.
        return combine(contentParentIds, favoriteItemIds) { visibleParentIds, favoriteIds ->
            repository.createTiles(baseItem, visibleParentIds, favoriteIds, shouldObserveEvents)
        }
    }

    /** The search bar's matching, for DispatchLambda kind 0 (r13disp). */
    val itemSearch = ItemSearch()
}
