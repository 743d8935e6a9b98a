/*
 * Loads one event's details and publishes them as a read-only state flow that starts out loading
 * with no event. A Load event cancels the previous load job and fetches the event by id on the IO
 * dispatcher. It logs an analytics view only when an event came back, then replaces the whole
 * state at once. An OpenLink event passes its URL to the navigator without touching the state.
 */
package app.feed.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsManager
import app.analytics.events.EventDetailsViewed
import app.axs.event.AxsEventRepository as EventRepository
import app.inbox.compose.DetailUiEvent
import app.inbox.compose.GVEventDetailsUiState as EventDetailsUiState
import app.inbox.compose.Load as LoadEvent
import app.inbox.compose.OpenLink
import app.navigation.destinations.RequestDispatcher
import app.navigation.links.openLink
import dispatch.DispatcherProvider as AppSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class DetailViewModel(
    private val repository: EventRepository,
    private val navigator: RequestDispatcher,
    private val tracker: AnalyticsManager,
    private val preferences: AppSettings
) : ViewModel() {

    private val stateFlow = MutableStateFlow(EventDetailsUiState(isLoading = true, showError = false, event = null))
    val state: StateFlow<EventDetailsUiState> = stateFlow.asStateFlow()
    private var loadJob: Job? = null

    fun onEvent(uiEvent: DetailUiEvent) {
        when (uiEvent) {
            is LoadEvent -> {
                val pending = uiEvent.eventId
                // Cancelling stops an older fetch at its next suspension point, so it normally
                // cannot publish over the state of a newer id.
                loadJob?.cancel()
                loadJob = viewModelScope.launch(Dispatchers.IO) {
                    val fetched = repository.fetchEvent(pending)
                    if (fetched != null) {
                        tracker.logEvent(EventDetailsViewed(pending))
                    }
                    // A null fetch gives isLoading false, showError true and event null, while a
                    // found event gives showError false with the event set. Either way the loading
                    // flag is cleared.
                    val new = EventDetailsUiState(
                        isLoading = false,
                        showError = fetched == null,
                        event = fetched
                    )
                    // retry until the new state is published
                    while (true) {
                        val old = stateFlow.value
                        if (stateFlow.compareAndSet(old, new)) break
                    }
                }
            }

            is OpenLink -> {
                navigator.openLink(uiEvent.url)
            }

        }
    }
}
