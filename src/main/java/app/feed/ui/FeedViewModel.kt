/*
 * Drives the events feed, holding the list state, the tabs built from topics and the region names,
 * and reloads all three through one private refresh routine. Refreshes come from UI actions, the
 * navigation router, each region chosen in the menu helper, and the network returning while the
 * list is empty. refresh cancels the running job unless that job already loads the same query. It
 * then searches events on the IO dispatcher and publishes them, and only afterwards fetches
 * regions and tab topics. refreshJob and refreshQuery together record which query is in flight.
 */
package app.feed.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsManager
import app.analytics.events.EventListItemClicked
import app.axs.event.AxsEventRepository as EventRepository
import app.feed.domain.FeedPreferences
import app.gv.topics.GvTopicsLoader
import app.setup.SettingsCollector
import app.ui.menu.MenuPopupHelper
import app.network2.NetworkMonitor
import app.navigation.destinations.RequestDispatcher
import app.navigation.destinations2.ItemEventModal
import refresh.NavigationRouter
import app.ui.lists.EventsAction
import app.ui.lists.EventsUiState
import app.ui.lists.FilterEvents
import app.ui.lists.GVEventsUiState
import app.ui.lists.LogEventClick
import app.ui.lists.OpenEventDetails
import app.ui.lists.Refresh
import app.ui.lists.Reload
import dispatch.DispatcherProvider as AppSettings
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class FeedViewModel(
    refreshNotifier: NavigationRouter,
    private val eventBus: AnalyticsManager,
    private val preferences: FeedPreferences,
    private val networkAvailability: NetworkMonitor,
    private val repository: EventRepository,
    private val navigator: RequestDispatcher,
    private val scheduler: AppSettings,
    private val topicsLoader: GvTopicsLoader,
    private val regionSource: MenuPopupHelper,
) : ViewModel() {

    private val stateFlow = MutableStateFlow(EventsUiState(true, false, "", persistentListOf(), false))
    val state: StateFlow<EventsUiState> = stateFlow.asStateFlow()
    /**
     * Non-null while a refresh job runs, and read with refreshQuery to skip a request for the
     * query already loading. Only that job's own completion handler sets it back to null.
     */
    internal var refreshJob: Job? = null
    private var refreshQuery: String? = null

    val currentState get() = stateFlow.value

    /** The feed's tabs (the topics loader's states for the current query in the chosen region). */
    val tabsState = MutableStateFlow(GVEventsUiState(true, false, "", persistentListOf(), false))

    /** The regions the catalogue's venues are in, for the feed's region choice. */
    val regions = MutableStateFlow(emptyList<String>())

    init {
        // Each region chosen reloads the feed.
        viewModelScope.launch(Dispatchers.Default) {
            SettingsCollector(regionSource) { refresh() }.collect()
        }
        refreshNotifier.observe(viewModelScope) {
            refresh()
        }
        viewModelScope.launch(Dispatchers.Default) {
            // Any emission of the repository client ends the initial loading state and sets
            // isRefreshing. A later refresh clears the flag when it publishes its results.
            repository.client.collect {
                updateState(currentState.copy(isLoading = false, isRefreshing = true))
            }
        }
        viewModelScope.launch(Dispatchers.Default) {
            networkAvailability.events.collect {
                // Regaining the network reloads only an empty feed, so a list already shown is not
                // fetched again on each reconnect.
                if (it && currentState.events.isEmpty()) refresh()
            }
        }
    }

    fun handleAction(action: EventsAction) {
        when (action) {
            Reload -> refresh()
            // Refresh also raises the refreshing flag and warms up the repository first, which
            // Reload and FilterEvents do not. All three pass the same duplicate check, so they are
            // dropped while a job for the same query runs.
            Refresh -> refresh(showLoading = true, load = true)
            is FilterEvents -> refresh(query = action.searchQuery)
            is OpenEventDetails -> {
                navigator.enqueue(
                    ItemEventModal(
                        action.item,
                        action.eventId
                    )
                )
            }
            is LogEventClick -> {
                eventBus.logEvent(
                    EventListItemClicked(action.eventId)
                )
            }
        }
    }

    private fun refresh(showLoading: Boolean = false, load: Boolean = false, query: String? = null) {
        // Blank queries count as no query, so FilterEvents with "  " behaves like Reload.
        val query = if (query != null && query.isBlank()) null else query
        // Without a query of its own, a refresh follows the running job's query, else the shown one.
        val search = query ?: (if (refreshJob != null) refreshQuery else null) ?: currentState.query
        // a running job for the same query is left alone
        if (refreshJob != null && refreshQuery == search) return
        // Example: with "rock" loading, Reload resolves to "rock" and returns above.
        // FilterEvents("jazz") reaches here, cancels the rock job and records "jazz" before its
        // own job starts.
        refreshJob?.cancel()
        refreshQuery = search
        val job = viewModelScope.launch(Dispatchers.IO) {
            if (showLoading) {
                updateState(currentState.copy(isRefreshing = true))
            }
            if (load) {
                repository.warmUp()
            }
            // The new list state copies this snapshot, taken before the search, replacing only the
            // flags, query and events; an empty search is passed on as null.
            val currentData = currentState
            val feed = preferences.searchEvents(if (search.isEmpty()) null else search)
            updateState(
                currentData.copy(
                    isLoading = false,
                    isRefreshing = false,
                    query = search,
                    events = feed.toImmutableList()
                )
            )
            // Regions and tabs load after the events are published, so the list can appear before
            // the tabs change.
            regions.value = repository.fetchRegions()
            val tabs = topicsLoader.loadRegionAndTopics(search).filterNotNull()
            tabsState.value = tabsState.value.copy(isLoading = false, searchQuery = search, tabs = tabs.toImmutableList())
        }
        refreshJob = job
        // The handler is registered after refreshJob is set, and invokeOnCompletion runs it at
        // once for a job already finished, so even a fast job clears itself. The identity check
        // stops a cancelled older job from clearing the newer job that replaced it.
        job.invokeOnCompletion {
            synchronized(this) { if (refreshJob === job) refreshJob = null }
        }

    }

    /** Shows the events of [region] (every region when blank). */
    fun chooseRegion(region: String) {
        viewModelScope.launch { regionSource.setRegion(region) }
    }

    /**
     * Callers build newState from currentState themselves. The loop only retries the write and
     * merges nothing.
     */
    fun updateState(newState: EventsUiState) {
        while (true) {
            val oldState = stateFlow.value
            if (stateFlow.compareAndSet(oldState, newState)) break
        }
    }

}
