/*
 * Shows one series of events from `SeriesDetailsViewModel`: a header with cover, title, dates and
 * description, then a card per event. `Show` collects the model's state and then the series flow
 * nested in it. It passes the loaded series to `Series` through `AxsLoadableScreen`. Tapping an
 * event records it with `SeriesAnalytics` before navigating to the event details screen with that
 * event.
 */
package com.belrelia.sdk.events.ui.series

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.events.R
import com.belrelia.sdk.events.analytics.SeriesAnalytics
import com.belrelia.sdk.events.events
import com.belrelia.sdk.events.navigation.EventArgs
import com.belrelia.sdk.events.ui.shared.AxsFallbackImage
import com.belrelia.sdk.events.ui.shared.UpcomingEventCard
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSEventSeries
import com.belrelia.sdk.ui.base.AxsLoadable
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavigator
import com.belrelia.sdk.ui.scaffolds.AxsLoadableScreen
import org.koin.compose.koinInject

/**
 * A series of events: its cover, dates and description, then its events; an event opens its
 * details.
 */
internal object SeriesDetailsScreen : AxsScreen<SeriesDetailsViewModel> {

    /**
     * Abbreviated month, day and year, with no time, used for the series start and end.
     */
    private const val DATE_FORMAT = "MMM d, yyyy"

    @Composable
    override fun Show(model: SeriesDetailsViewModel) {
        // The state holds a flow of its own, so two collections are needed: first the state, then
        // its series.
        val state by model.state.collectAsState()
        val seriesState by state.series.collectAsState()
        val navigator = LocalNavigator.current
        val analytics = koinInject<SeriesAnalytics>()
        // Only `Loading` counts as loading; any other state yields null data. Closing navigates
        // up.
        AxsLoadableScreen(
            isLoading = seriesState is AxsLoadable.Loading,
            loaded = (seriesState as? AxsLoadable.Loaded<AXSEventSeries>)?.data,
            onClose = { navigator { navigateUp() } },
        ) { series ->
            Series(series) { event ->
                analytics.eventClicked(event)
                // Analytics are recorded before navigation, with the tapped event in `EventArgs`.
                navigator { navigate(AXSSdk.events.navigation.eventDetails, EventArgs(event)) }
            }
        }
    }

    @Composable
    private fun Series(series: AXSEventSeries, openEvent: (AXSEvent) -> Unit) {
        LazyColumn(Modifier.fillMaxSize()) {
            item {
                AxsFallbackImage(
                    series.image,
                    painterResource(R.drawable.img_event_placeholder),
                    Modifier.fillMaxWidth().height(200.dp),
                )
                Text(series.title, Modifier.padding(16.dp), style = MaterialTheme.typography.headlineSmall)
                // Null dates are dropped, and `distinct` merges equal strings. A series starting
                // and ending on the same day shows one date; two different dates show as "start –
                // end".
                val dates = listOfNotNull(series.startTime?.format(DATE_FORMAT), series.endTime?.format(DATE_FORMAT)).distinct()
                if (dates.isNotEmpty()) {
                    Text(dates.joinToString(" – "), Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.bodyMedium)
                }
                // A null or blank description adds no text.
                series.description?.takeIf { it.isNotBlank() }?.let {
                    Text(it, Modifier.padding(16.dp), style = MaterialTheme.typography.bodyLarge)
                }
            }
            // One card per event in list order, using the card without an image. The padding sits
            // outside the tap area.
            items(series.events) { event ->
                UpcomingEventCard(
                    event,
                    Modifier.padding(horizontal = 16.dp, vertical = 8.dp).clickable { openEvent(event) },
                )
            }
        }
    }
}
