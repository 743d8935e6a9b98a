/*
 * Holds the items screen state in one MutableStateFlow, exposed read-only as uiState, and turns UI
 * events into work on Dispatchers.IO. Loading and title mapping run in tracked jobs: the load
 * starts once, while each topic selection cancels the previous mapping before launching a new one.
 * Sheet events change the visibility flags by copying the current state, and ShowSheet also
 * launches refreshSheet.
 */
package app.items

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import core.DetailsRepository
import dispatch.DispatcherProvider

import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import app.data2.EventSource as ItemsProvider
import sources.DataSource
import topics.TitlesStore

class ItemsViewModel(
    val itemsProvider: ItemsProvider,
    val detailsRepo: DetailsRepository,
    val titlesStore: TitlesStore,
    val pagingSource: DataSource,
    val changeSource: DataSource,
    val dispatchers: DispatcherProvider,
) : ViewModel() {
    val mutableState = MutableStateFlow(ItemsState(true, false, false, false, null, "", "", "", persistentListOf(), null))
    val uiState: StateFlow<ItemsState> = mutableState.asStateFlow()
    var loadJob: Job? = null
    var titleJob: Job? = null

    /**
     * Reads the latest value; the copy-based updates below build on it and then replace the whole
     * state.
     */
    val currentState: ItemsState
        get() = uiState.value

    fun onEvent(event: ItemsEvent) {
        when (event) {
            is LoadItem -> {
                // The item is loaded only once per view model.
                if (loadJob == null) {
                    // loadJob is never cleared, so a later LoadItem with another itemId is
                    // ignored.
                    loadJob = viewModelScope.launch(Dispatchers.IO) { loadItem(event.itemId) }
                }
            }

            is SelectTopic -> {
                // Because the old job is cancelled first, a quick run of selections leaves only
                // the last mapping running.
                titleJob?.cancel()
                titleJob = viewModelScope.launch(Dispatchers.IO) { mapTitles(event.topic) }
            }

            ShowSheet -> {
                viewModelScope.launch(Dispatchers.IO) { refreshSheet() }
                setState(currentState.copy(isSheetVisible = true, isSheetLoading = true))
            }

            HideSheet -> {
                setState(currentState.copy(isSheetVisible = false))
            }
        }
    }

    fun setState(value: ItemsState) {
        mutableState.value = value
    }

}
