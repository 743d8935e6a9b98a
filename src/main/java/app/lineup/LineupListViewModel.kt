package app.lineup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data2.ContentDatabase
import com.synotec.presents.data.model.Item
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import refresh.RefreshNotifier

/**
 * The line-up screen's state: the child items (artists) of the line-up item, sorted by title, and
 * narrowed by the search bar's text.
 */
class LineupListViewModel(
    private val contentDatabase: ContentDatabase,
    val refreshNotifier: RefreshNotifier,
) : ViewModel() {

    private val entries = MutableStateFlow<List<Item>>(emptyList())

    private val searchQuery = MutableStateFlow("")

    /** The entries shown: all of them, or those whose title holds the search text. */
    val lineupItems: StateFlow<List<Item>> = combine(entries, searchQuery) { items, query ->
        val text = query.trim()
        if (text.isEmpty()) items else items.filter { it.title.contains(text, ignoreCase = true) }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** Called by the search bar with each new search text. */
    fun searchLineupItems(criteria: String) {
        searchQuery.value = criteria
    }

    /** Reads the item's child items from the content database, alphabetically by title. */
    suspend fun observeLineupUpdates(item: Item) {
        entries.value = contentDatabase.loadChildItems(item.id)
            .filterNot { it.unpublished }
            .sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.title })
    }

    /** Loads the item's entries in the view model's scope (on start and on each refresh). */
    fun loadLineup(item: Item) {
        viewModelScope.launch { observeLineupUpdates(item) }
    }
}
