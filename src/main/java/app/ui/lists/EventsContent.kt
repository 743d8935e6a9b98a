/*
 * Renders the events feed from the state, region and tab flows of a FeedViewModel, and sends every
 * user choice back to it. Local Compose state holds the typed query, the chosen region and the
 * chosen tab index, and each change is also passed to the controller, through chooseRegion for
 * regions and handleAction for the rest. The rows come either from the chosen tab or from the feed
 * state. The private helpers draw one piece each: the chip row, one event row, and the message
 * shown when nothing is listed.
 */
package app.ui.lists

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.data2.UrlRewriter
import app.feed.ui.FeedViewModel
import app.venue.model.EventsState
import app.venue.model.UiGVEventListItem
import coil.compose.AsyncImage
import com.synotec.amp.R

/**
 * The events list of a GV item (the events feed): region chips ("All" first), a search field and
 * the feed's tabs over the events the feed's view model found for them (a chosen tab's own events).
 * Typing filters the feed; a tapped event is logged and its details opened
 * for the item of [fragmentArgs]. Event images go through [viewModelFactory]'s URL rewriting, the
 * feed's fallback image standing in for an event without one. Loading is checked before the
 * network error, so a state with both shows the progress indicator.
 */
@Composable
fun EventsContent(
    fragmentArgs: GVEventsFragmentArgs,
    viewModelFactory: UrlRewriter,
    controller: FeedViewModel,
) {
    val state by controller.state.collectAsState()
    // The feed syncs the catalogue and loads once it is shown.
    LaunchedEffect(controller) { controller.handleAction(Refresh) }
    // Seeded from the state only once and then owned by the field; rememberSaveable keeps the
    // typed text across configuration changes, so later changes to state.query do not overwrite
    // it.
    var query by rememberSaveable { mutableStateOf(state.query) }
    val regions by controller.regions.collectAsState()
    val tabsState by controller.tabsState.collectAsState()
    // Plain remember, so the region and the tab go back to the "All" chip and no tab when the
    // activity is recreated; -1 is the "no tab" value.
    var region by remember { mutableStateOf("") }
    var tab by remember { mutableIntStateOf(-1) }
    Column(Modifier.fillMaxSize()) {
        // The empty string stands for every region, so index 0 is the "All" chip and is passed to
        // chooseRegion as is. A region missing from the current list gives indexOf -1, and then no
        // chip is marked.
        val choices = listOf("") + regions
        ChipRow(choices.map { it.ifEmpty { stringResource(R.string.gv_venues_all_regions) } }, choices.indexOf(region)) {
            region = choices[it]
            controller.chooseRegion(region)
        }
        OutlinedTextField(
            value = query,
            onValueChange = { text ->
                query = text
                controller.handleAction(FilterEvents(text))
            },
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            singleLine = true,
            placeholder = { Text(stringResource(R.string.gv_events_search_hint)) },
        )
        val tabs = tabsState.tabs.filterIsInstance<EventsState>()
        // Tapping the marked tab clears it: with tab 2 chosen, tapping 2 sets -1, and tapping 1
        // then sets 1.
        ChipRow(tabs.map { stringResource(it.titleRes) }, tab) { index -> tab = if (tab == index) -1 else index }
        if (state.isRefreshing) {
            LinearProgressIndicator(Modifier.fillMaxWidth())
        }
        // getOrNull returns null for -1 or for an index past a shrunken tab list, so the feed's
        // own events are shown instead. Items of any other type are dropped.
        val events = (tabs.getOrNull(tab)?.getEvents() ?: state.events).filterIsInstance<UiGVEventListItem>()
        when {
            state.isLoading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            state.isNetworkError -> EventsMessage(stringResource(R.string.gv_events_network_error))
            events.isEmpty() -> EventsMessage(stringResource(R.string.gv_events_empty))
            else -> LazyColumn(Modifier.fillMaxSize()) {
                // LazyColumn keys must be unique, so each eventId may appear only once in the
                // list.
                items(events, key = { it.eventId }) { event ->
                    EventRow(event, viewModelFactory) {
                        // The click is logged before the details are opened, so the log goes out
                        // first even if opening navigates away.
                        controller.handleAction(LogEventClick(event.eventId))
                        controller.handleAction(OpenEventDetails(fragmentArgs.item, event.eventId))
                    }
                    HorizontalDivider()
                }
            }
        }
    }
}

/** A row of chips, the one at [selected] marked. */
@Composable
private fun ChipRow(labels: List<String>, selected: Int, onClick: (Int) -> Unit) {
    // The horizontal scroll lets a long list of chips run past the screen width instead of being
    // squeezed.
    Row(
        Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Only the chip whose index equals selected is marked, so -1 marks none.
        labels.forEachIndexed { index, label ->
            FilterChip(selected = index == selected, onClick = { onClick(index) }, label = { Text(label) })
        }
    }
}

/** One event: its image, then title, date, venue and supporting text, each only when present. */
@Composable
private fun EventRow(event: UiGVEventListItem, urlRewriter: UrlRewriter, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With neither URL present, no image is drawn and the text column takes the whole row.
        val imageUrl = event.imageUrl ?: event.fallbackImageUrl
        if (imageUrl != null) {
            AsyncImage(
                model = urlRewriter.rewriteUrl(imageUrl),
                contentDescription = event.eventTitle,
                modifier = Modifier.size(72.dp),
                contentScale = ContentScale.Crop,
            )
        }
        // weight(1f) gives the text everything left after the 72dp image and the 12dp gap.
        Column(Modifier.weight(1f)) {
            event.eventTitle?.let { Text(it, style = MaterialTheme.typography.titleMedium) }
            event.eventDateTime?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
            event.venueTitle?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
            event.supportingText?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
        }
    }
}

/**
 * Centres one message over the whole area, with 65dp of padding on each side so long text wraps
 * into a narrow block.
 */
@Composable
private fun EventsMessage(message: String) {
    Box(Modifier.fillMaxSize().padding(horizontal = 65.dp), contentAlignment = Alignment.Center) {
        Text(message, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyLarge)
    }
}
