/*
 * Renders one event's details from the view model's state. A keyed effect sends the load request,
 * and the collected state picks one of three layouts: a spinner, an error message, or a scrolling
 * column. Optional fields are drawn only when present, and taps go back to the view model as link
 * events.
 */
package app.inbox.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.data2.UrlRewriter
import app.feed.ui.DetailViewModel
import app.venue.model.UiGVLink
import app.venue.model.UiGVPerformer
import coil.compose.AsyncImage
import com.synotec.amp.R

/**
 * An event's details (the event details fragment's screen): its image, its info lines (title,
 * date and venue, support, doors and show times), the ticket button, the description, the
 * performers with their links, and the show's date, times and venue. Links open through the view
 * model; the event of [fragmentArgs] loads when the screen is shown. Images go through
 * [viewModelFactory]'s URL rewriting.
 */
@Composable
fun GVEventDetailsContent(
    fragmentArgs: GVEventDetailsFragmentArgs,
    viewModelFactory: UrlRewriter,
    viewModel: DetailViewModel = viewModel(),
) {
    // Keyed on the event id, the effect runs when the screen enters composition and again only if
    // the id changes, so recompositions from state updates do not reload.
    LaunchedEffect(fragmentArgs.eventId) { viewModel.onEvent(Load(fragmentArgs.eventId)) }
    val state by viewModel.state.collectAsState()
    // A local lets the null check below smart-cast the event to non-null in the else branch.
    val event = state.event
    // Loading is checked first, so a state that is still loading with no event shows the spinner,
    // not the error.
    when {
        state.isLoading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        // Any state that is not loading and has no event shows the network error message.
        event == null -> Box(Modifier.fillMaxSize().padding(horizontal = 65.dp), contentAlignment = Alignment.Center) {
            Text(stringResource(R.string.gv_events_network_error), textAlign = TextAlign.Center)
        }
        else -> Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            (event.imageUrl ?: event.fallbackImageUrl)?.let { url ->
                AsyncImage(
                    model = viewModelFactory.rewriteUrl(url),
                    contentDescription = event.titleText,
                    modifier = Modifier.fillMaxWidth().height(200.dp),
                    contentScale = ContentScale.Crop,
                )
            }
            event.titleText?.let { Text(it, style = MaterialTheme.typography.headlineSmall) }
            // listOfNotNull drops absent lines, so an event with only a venue line shows just that
            // one text.
            listOfNotNull(event.eventDateTimeVenue, event.supportText, event.doorsShowTimeText).forEach { Text(it) }
            // The ticket button appears only when both its label and its URL are present; the
            // locals let the click lambda capture non-null values.
            val ticketText = event.ticketText
            val ticketUrl = event.ticketUrl
            if (ticketText != null && ticketUrl != null) {
                Button(onClick = { viewModel.onEvent(OpenLink(ticketUrl)) }) { Text(ticketText) }
            }
            event.description?.let { Text(it.toString()) }
            // filterIsInstance keeps only UiGVPerformer entries and skips any other element.
            event.performers.filterIsInstance<UiGVPerformer>().forEach { performer ->
                performer.name?.let { Text(it, style = MaterialTheme.typography.titleMedium) }
                performer.bio?.let { Text(it.toString()) }
                // A link without a title shows its URL as its button text.
                performer.links.filterIsInstance<UiGVLink>().forEach { link ->
                    TextButton(onClick = { viewModel.onEvent(OpenLink(link.href)) }) { Text(link.title ?: link.href) }
                }
            }
            // The same null-dropping rule applies to the details' fields, and the venue bio and
            // directions are turned into strings.
            with(event.details) {
                listOfNotNull(dateText, doorsShowTimeText, venueTitleText, venueAddressText).forEach { Text(it) }
                listOfNotNull(venueBio, venueDirections).forEach { Text(it.toString()) }
            }
        }
    }
}
