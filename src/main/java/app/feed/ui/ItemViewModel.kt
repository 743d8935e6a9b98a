/*
 * Loads a venue and the events held there, and exposes the result as a read-only details state
 * that starts out loading. A LoadVenue intent cancels the previous load and fetches the venue and
 * then its events on the IO dispatcher. It logs a view under the venue's title when the venue
 * exists, then replaces the state with view data from toViewData, or an error state when the venue
 * is null. OpenLink hands its URL straight to the navigator.
 */
package app.feed.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsManager
import app.analytics.events.VenueDetailsViewed
import app.axs.event.AxsEventRepository as EventRepository
import app.navigation.destinations.RequestDispatcher
import app.navigation.links.openLink
import dispatch.DispatcherProvider as AppSettings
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
import ui.venuedetails.VenueDetailsViewData
import ui.venuedetails.VenueSection
import app.bot.HeaderHtmlText
import app.bot.HtmlText
import app.venue.model.UiGVEventListItem
import app.venue.model.UiGVVenueAddon
import app.venue.model.UiGVVenueDetails
import org.jsoup.Jsoup

class ItemViewModel(
    private val repository: EventRepository,
    private val navigator: RequestDispatcher,
    private val tracker: AnalyticsManager,
    private val preferences: AppSettings
) : ViewModel() {

    private val stateFlow = MutableStateFlow(VenueDetailsUiState(isLoading = true, showError = false, venue = null))
    val state: StateFlow<VenueDetailsUiState> = stateFlow.asStateFlow()
    private var loadJob: Job? = null

    fun onEvent(event: VenueDetailsIntent) {
        when (event) {
            is LoadVenue -> {
                val pending = event.venueId
                // Cancelling the previous load stops it at its next suspension point, so the
                // newest venue id normally wins.
                loadJob?.cancel()
                loadJob = viewModelScope.launch(Dispatchers.IO) {
                    val fetched = repository.fetchVenue(pending)
                    // Events are requested after the venue, and even when the venue is null; in
                    // that case they are dropped because venue stays null.
                    val events = repository.searchEventsByVenue(pending, "", null)
                    if (fetched != null) {
                        tracker.logEvent(VenueDetailsViewed(fetched.title.orEmpty()))
                    }
                    val new =  VenueDetailsUiState(
                        isLoading = false,
                        showError = fetched == null,
                        venue = fetched?.toViewData(events)
                    )
                    // retry until the new state is published
                    while (true) {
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

/**
 * What the venue details screen shows of [this] venue: its name and address, its description, its
 * add-ons and directions, its link, and below them the venue's [events] (title and date).
 */
private fun UiGVVenueDetails.toViewData(events: List<*>): VenueDetailsViewData {
    // HeaderHtmlText is kept verbatim and HtmlText is reduced to plain text by Jsoup, while other
    // blocks are dropped and blank results removed. For example, "<p>Open <b>daily</b></p>"
    // becomes "Open daily".
    fun text(blocks: List<*>) = blocks.mapNotNull { block ->
        when (block) {
            is HeaderHtmlText -> block.text
            is HtmlText -> Jsoup.parseBodyFragment(block.text).text()
            else -> null
        }
    }.filter { it.isNotBlank() }
    // Each event line joins a non-blank title and the date with " · ". Title "Gala" and date "Fri
    // 20:00" give "Gala · Fri 20:00", and a blank title gives just the date. Add-ons read "title:
    // description".
    return VenueDetailsViewData(
        headerTitle = title.orEmpty(),
        headerSubtitle = addressText,
        details = text(bio),
        primarySection = VenueSection("Add-ons", addons.filterIsInstance<UiGVVenueAddon>().map { "${it.title}: ${it.description}" }),
        secondarySection = VenueSection("Directions", text(directionBlocks)),
        link = url,
        bottomSections = listOf(
            VenueSection("Events", events.filterIsInstance<UiGVEventListItem>().map { event ->
                listOfNotNull(event.eventTitle?.takeUnless { it.isBlank() }, event.eventDateTime).joinToString(" · ")
            }),
        ),
    )
}
