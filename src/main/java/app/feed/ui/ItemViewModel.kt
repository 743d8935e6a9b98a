package app.feed.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsManager
import app.analytics.events.VenueDetailsViewed
import app.axs.event.AxsEventRepository as EventRepository
import app.navigation.destinations.RequestDispatcher
import app.navigation.links.openLink
import binding.AppSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ui.venuedetails.LoadVenue
import ui.venuedetails.OpenLink
import ui.venuedetails.VenueDetailsIntent
import ui.venuedetails.VenueDetailsUiState

class ItemViewModel(
    private val repository: EventRepository,
    private val navigator: RequestDispatcher,
    private val tracker: AnalyticsManager,
    private val preferences: AppSettings
) : ViewModel() {

    /**
     * Starts in the loading state with no venue until the first LoadVenue finishes.
     */
    private val stateFlow = MutableStateFlow(VenueDetailsUiState(isLoading = true, isNetworkError = false, venue = null))
    val state: StateFlow<VenueDetailsUiState> = stateFlow.asStateFlow()
    private var loadJob: Job? = null

    fun onEvent(event: VenueDetailsIntent) {
        when (event) {
            is LoadVenue -> {
                val pending = event.venueId
                // Cancels any earlier load so a stale venue result cannot replace the one
                // requested last.
                loadJob?.cancel()
                loadJob = viewModelScope.launch(Dispatchers.IO) {
                    val fetched = repository.fetchVenue(pending)
                    // Tracks the venue by name, and only when the fetch returned a venue; null
                    // becomes a network error.
                    if (fetched != null) {
                        tracker.logEvent(VenueDetailsViewed(fetched.name))
                    }
                    val new =  VenueDetailsUiState(
                        isLoading = false,
                        isNetworkError = fetched == null,
                        venue = fetched
                    )
                    // retry until the new state is published
                    while (true) {
                        // Retries only if the value changes between read and compare-and-set; the
                        // old state is discarded whole.
                        val old = stateFlow.value
                        if (stateFlow.compareAndSet(old, new)) break
                    }
                }
            }

            is OpenLink -> {
                navigator.openLink(event.url)
            }
        }
    }
}
