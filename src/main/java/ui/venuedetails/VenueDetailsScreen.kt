/*
 * Loads a venue by id through the view model's events and shows one of three states from the
 * collected state. While loading, it shows a centered spinner. With no venue, it shows a centered
 * network-error message. Otherwise it shows the venue's blocks in a scrolling column. Link taps go
 * back to the view model as events.
 */
package ui.venuedetails

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.feed.ui.ItemViewModel
import app.ui.rows.ItemActionRow
import com.synotec.amp.R

/**
 * A venue's details (the venue details fragment's screen): the venue of [fragmentArgs] loads when
 * the screen is shown; its blocks in the details list's order (DispatchLambda kind 6: header,
 * description, top sections, link, primary and secondary sections, bottom sections), in a plain
 * scrolling column, a link opening through the view model.
 */
@Composable
fun VenueDetailsScreen(fragmentArgs: GVVenueDetailsFragmentArgs, viewModel: ItemViewModel) {
    // Keyed on the venue id, so the load event fires once per id and again only when the id
    // changes, not on every recomposition.
    LaunchedEffect(fragmentArgs.venueId) { viewModel.onEvent(LoadVenue(fragmentArgs.venueId)) }
    val state by viewModel.state.collectAsState()
    val venue = state.venue
    // Loading is checked before the null venue, so the error message appears only once loading has
    // ended without a venue.
    when {
        state.isLoading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        venue == null -> Box(Modifier.fillMaxSize().padding(horizontal = 65.dp), contentAlignment = Alignment.Center) {
            Text(stringResource(R.string.gv_events_network_error), textAlign = TextAlign.Center)
        }
        else -> Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            // The cast requires every link passed back by the row to be a String; any other value
            // throws ClassCastException.
            val onLinkClick: (Any?) -> Any? = { link -> viewModel.onEvent(OpenLink(link as String)) }
            Headers.Header(venue.headerTitle, Modifier.fillMaxWidth().padding(top = 5.dp, bottom = 14.dp), venue.headerSubtitle, null, null, currentComposer, 48, 24)
            DetailsBlocks.DetailsBlock(venue.details, Modifier.padding(bottom = 9.dp), currentComposer, 48)
            // Top sections sit above the link row; an empty list draws nothing here.
            venue.topSections.forEach { VenueSections.SecondarySection(it, Modifier.padding(top = 26.dp), currentComposer, 0) }
            // The action row appears only when the venue has a link.
            venue.link?.let { ItemActionRow(4, onLinkClick, it) }
            VenueSections.PrimarySection(venue.primarySection, Modifier.padding(top = 26.dp), currentComposer, 48)
            VenueSections.SecondarySection(venue.secondarySection, Modifier.padding(top = 26.dp), currentComposer, 48)
            venue.bottomSections.forEach { VenueSections.SecondarySection(it, Modifier.padding(top = 26.dp), currentComposer, 0) }
            // Leaves room below the last bottom section when scrolled to the end.
            Spacer(Modifier.padding(bottom = 10.dp))
        }
    }
}
