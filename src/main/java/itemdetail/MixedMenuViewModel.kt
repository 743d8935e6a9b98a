package itemdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.menu.CollapsedListItem
import app.menu.Identifiable
import app.menu.RichContentMenuItem
import app.menu.TileGridMenuItem
import app.menu.TileListMenuItem
import app.menu.collapsed.CollapsedPageItem
import app.menu.collapsed.CollapsedUrlItem
import com.synotec.presents.data.model.Item
import dispatch.DispatcherProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The mixed menu's view model: the fragment selects the menu's item and asks for a refresh each
 * time the screen starts or the content is refreshed; [menuItems] holds the entries of the last
 * load.
 */
class MixedMenuViewModel(
    private val repository: MixedMenuRepository,
    private val dispatchers: DispatcherProvider,
) : ViewModel() {

    private val selectedItem = MutableStateFlow<Item?>(null)

    private val items = MutableStateFlow<List<Identifiable>>(emptyList())
    private val query = MutableStateFlow("")

    /** The loaded entries; while a search is typed, only the children whose title holds it. */
    val menuItems: StateFlow<List<Identifiable>> = combine(items, query) { entries, criteria ->
        if (criteria.isBlank()) entries else entries.mapNotNull { filterEntry(it, criteria.trim()) }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val currentState = MutableStateFlow<ItemDetailState?>(null)

    /** The state the menu was opened in; null until [handle] is called. */
    val state: StateFlow<ItemDetailState?> = currentState.asStateFlow()

    private var loadJob: Job? = null

    fun dispatch(action: MixedMenuAction) {
        when (action) {
            is SelectItem -> selectedItem.value = action.item
            // A refresh replaces the running load, so only the newest entries reach menuItems.
            Refresh -> selectedItem.value?.let { item ->
                loadJob?.cancel()
                loadJob = viewModelScope.launch(dispatchers.io) {
                    repository.observeMenu(item).collect { items.value = it }
                }
            }
        }
    }

    fun handle(state: ItemDetailState) {
        currentState.value = state
    }

    /** Narrows the shown entries to the children whose title contains [criteria] (any case). */
    fun search(criteria: String) {
        query.value = criteria
    }

    /** [entry] with only its matching children, or null when none matches. */
    private fun filterEntry(entry: Identifiable, criteria: String): Identifiable? {
        fun matching(children: List<Any>): List<Any> =
            children.filter { it is Item && it.title.contains(criteria, ignoreCase = true) }
        val filtered = when (entry) {
            is TileListMenuItem -> entry.copy(menuItems = matching(entry.menuItems))
            is TileGridMenuItem -> entry.copy(menuItems = matching(entry.menuItems))
            is CollapsedListItem -> entry.copy(menuItems = matching(entry.menuItems))
            is RichContentMenuItem -> entry.copy(menuItems = matching(entry.menuItems))
            is CollapsedPageItem -> return entry.takeIf { it.title.contains(criteria, ignoreCase = true) }
            is CollapsedUrlItem -> return entry.takeIf { it.title.contains(criteria, ignoreCase = true) }
            else -> return entry
        }
        return filtered.takeIf { (it as app.menu.MenuItemList).menuItems.isNotEmpty() }
    }
}
