/*
 * Shows a region filter over a scrolling list of venues, all driven by the view model's state and
 * regions flows. The first composition and every chip tap send LoadVenues to the view model, and a
 * tapped row sends OpenVenueDetails; the screen keeps no state of its own beyond scroll positions.
 * The empty string stands for all regions throughout, and a null region in the state matches the
 * first chip.
 */
package app.venues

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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.data2.UrlRewriter
import app.feed.ui.VenuesViewModel
import app.venue.model.UIVenuesListItem
import coil.compose.AsyncImage
import com.synotec.amp.R

/**
 * The venues of a gv_venues item: a row of region chips ("All" first) over the venues of the
 * chosen region; a tapped venue opens its details for the item of [fragmentArgs].
 */
@Composable
fun VenuesScreen(fragmentArgs: GVVenuesFragmentArgs, urlRewriter: UrlRewriter, viewModel: VenuesViewModel) {
    val state by viewModel.state.collectAsState()
    val regions by viewModel.regions.collectAsState()
    // Keyed on the view model, so it runs once per view model rather than on each recomposition,
    // reloading whatever region the state already holds (empty for all).
    LaunchedEffect(viewModel) { viewModel.handleAction(LoadVenues(state.region.orEmpty())) }
    Column(Modifier.fillMaxSize()) {
        // The chips are the empty string followed by the regions flow; the empty one is labelled
        // with the all-regions string and is selected when the state's region is null or empty.
        Row(
            Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            (listOf("") + regions).forEach { region ->
                FilterChip(
                    selected = state.region.orEmpty() == region,
                    onClick = { viewModel.handleAction(LoadVenues(region)) },
                    label = { Text(region.ifEmpty { stringResource(R.string.gv_venues_all_regions) }) },
                )
            }
        }
        if (state.isRefreshing) {
            LinearProgressIndicator(Modifier.fillMaxWidth())
        }
        // Only UIVenuesListItem entries are shown; any other item type in venuesList is dropped
        // here.
        val venues = state.venuesList.filterIsInstance<UIVenuesListItem>()
        // The empty message waits until refreshing ends, so while a load runs with no venues yet,
        // only the progress bar shows above an empty column.
        if (venues.isEmpty() && !state.isRefreshing) {
            Box(Modifier.fillMaxSize().padding(horizontal = 31.dp), contentAlignment = Alignment.Center) {
                Text(stringResource(R.string.gv_venues_empty), textAlign = TextAlign.Center)
            }
        } else {
            // A plain scrolling column: its rows are composed with the list, not measured in.
            Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                // Each row is keyed by venueId, so its composed state follows the venue when the
                // list changes order.
                venues.forEach { venue ->
                    key(venue.venueId) {
                        VenueRow(venue, urlRewriter) {
                            viewModel.handleAction(OpenVenueDetails(fragmentArgs.item, venue.venueId))
                        }
                        HorizontalDivider()
                    }
                }
            }
        }
    }
}

/** One venue: its image when it has one, its name and address. */
@Composable
private fun VenueRow(venue: UIVenuesListItem, urlRewriter: UrlRewriter, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The fallback image is used only when imageUrl is null; with neither, the row has no
        // image and the text column takes the whole width.
        val imageUrl = venue.imageUrl ?: venue.fallbackImageUrl
        if (imageUrl != null) {
            AsyncImage(
                model = urlRewriter.rewriteUrl(imageUrl),
                contentDescription = venue.title,
                modifier = Modifier.size(72.dp),
                contentScale = ContentScale.Crop,
            )
        }
        Column(Modifier.weight(1f)) {
            Text(venue.title, style = MaterialTheme.typography.titleMedium)
            if (venue.address.isNotEmpty()) Text(venue.address, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
