package menu.toggle.bridge

import androidx.lifecycle.ViewModel
import app.data2.ContentDatabase
import com.synotec.presents.data.model.Item
import dispatch.DispatcherProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import togglemenu.ToggleMenuUiState

/**
 * The toggle menu's state: the menu item's children, one tab each, and the tab a link asked for.
 */
class ToggleMenuViewModel(
    private val content: ContentDatabase,
    private val dispatchers: DispatcherProvider,
) : ViewModel() {

    val uiState = MutableStateFlow(ToggleMenuUiState())

    /** The last load started; a refresh while it is active does not start a second one. */
    var loadJob: Job? = null

    /** The tab items; a new list only when they change. */
    val tabs: Flow<List<Item>> = uiState.map { it.tabItems }.distinctUntilChanged()

    /**
     * Loads the menu item's children as tabs. [tab], when given, names the tab to select (by the
     * child's name or title, without regard to case).
     */
    suspend fun loadItem(id: Int, tab: String?) {
        val children = withContext(dispatchers.io) { content.loadChildItems(id) }
        val selected = tab?.let { wanted ->
            children.indexOfFirst { it.name.equals(wanted, true) || it.title.equals(wanted, true) }
                .takeIf { it >= 0 }
        }
        uiState.update { ToggleMenuUiState(children, selected) }
    }
}
