package itemdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.menu.Identifiable
import com.synotec.presents.data.model.Item
import dispatch.DispatcherProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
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
    val menuItems: StateFlow<List<Identifiable>> = items.asStateFlow()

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
}
