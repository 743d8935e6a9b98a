package app.lineup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data2.ContentDatabase
import app.favorites.FavoritesRepository
import app.fragment.FavoriteItem
import com.synotec.presents.data.model.Item
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import lineup.LineupTile
import lineup.LineupTileEntry
import refresh.RefreshNotifier
import reminder.calendar.LineupConfig

/**
 * The line-up screen's state: the artists (child items) of the line-up item, sorted by title, with
 * their favourite marks, narrowed by the search bar's text. Each loaded line-up goes out through
 * [lineupState]; the screen's observer turns it into rows ([showLineup]).
 */
class LineupListViewModel(
    private val contentDatabase: ContentDatabase,
    private val favorites: FavoritesRepository,
    val refreshNotifier: RefreshNotifier,
) : ViewModel() {

    /** The last loaded line-up, and whether the search text matches none of it. */
    val lineupState = LineupStateHolder()

    private val rows = MutableStateFlow<List<LineupTile>>(emptyList())

    /** The rows shown. */
    val lineupItems: StateFlow<List<LineupTile>> = rows

    private var searchQuery = ""

    /** The job turning the latest state into rows; a newer state cancels it. */
    var k: Job? = null

    /** Loads the line-up of an item, filtered by the day and stage the screen was opened with. */
    val itemOpener = ItemOpener()

    inner class ItemOpener {
        fun open(scope: CoroutineScope, item: Item, day: String?, stage: String?) {
            scope.launch {
                val favoriteIds = favorites.favoritesFlow().first().map { it.itemId }.toSet()
                val config = LineupConfig(item, loadArtists(item, day, stage), favoriteIds, day, stage)
                lineupState.liveData.value = LineupUiState(config, hasNoResults(config, searchQuery))
            }
        }
    }

    private suspend fun loadArtists(item: Item, day: String?, stage: String?): List<Item> =
        contentDatabase.loadChildItems(item.id)
            .filterNot { it.unpublished }
            .filter { artist ->
                if (day == null && stage == null) return@filter true
                contentDatabase.loadEvents(artist.id).any { event ->
                    (day == null || dayFormat.format(event.startAtMillis) == day) &&
                        (stage == null || event.location?.let { stage.equals(it.name, true) || stage.equals(it.title, true) } == true)
                }
            }
            .sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.title })

    private val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    /** Called by the search bar with each new search text. */
    fun searchLineupItems(criteria: String) {
        searchQuery = criteria
        val config = lineupState.liveData.value?.config ?: return
        lineupState.liveData.value = LineupUiState(config, hasNoResults(config, criteria))
    }

    private fun hasNoResults(config: LineupConfig, query: String): Boolean =
        query.isNotBlank() && filterTiles(query, tilesOf(config)).isEmpty()

    /** Shows [state]'s line-up as rows, narrowed by the current search text. */
    fun showLineup(state: LineupUiState, item: Item) {
        val config = state.config ?: return
        if (config.item.id != item.id) return
        rows.value = filterTiles(searchQuery, tilesOf(config))
    }

    private fun tilesOf(config: LineupConfig): List<LineupTile> = config.artists.map { artist ->
        LineupTile(
            artist.id, artist.title, artist.path.orEmpty(), artist.imageUrl,
            artist.id in config.favoriteIds, listOf(LineupTileEntry(FavoriteItem(artist.id))),
        )
    }

    /** The rows whose name holds [query] (all of them for a blank query). */
    fun filterTiles(query: String, tiles: List<*>): List<LineupTile> {
        val text = query.trim()
        return tiles.filterIsInstance<LineupTile>().filter { text.isEmpty() || it.name.contains(text, ignoreCase = true) }
    }

    /** Keeps the rows' favourite marks current while the screen shows them. */
    suspend fun observeLineupUpdates(item: Item) {
        favorites.favoritesFlow().collect { list ->
            val state = lineupState.liveData.value ?: return@collect
            val config = state.config?.takeIf { it.item.id == item.id } ?: return@collect
            val ids = list.map { it.itemId }.toSet()
            if (ids != config.favoriteIds) lineupState.liveData.value = state.copy(config = config.copy(favoriteIds = ids))
        }
    }

    /** Makes each of [itemIds] a favourite, or no longer one, where it is not so already. */
    suspend fun setFavorites(itemIds: List<Int>, isFavorite: Boolean) {
        val current = favorites.favoritesFlow().first().map { it.itemId }.toSet()
        itemIds.filter { (it in current) != isFavorite }.forEach { favorites.toggle(FavoriteItem(it)) }
    }

    /** The observable holder of the line-up state. */
    class LineupStateHolder {
        val liveData = MutableLiveData<LineupUiState>()
    }
}
