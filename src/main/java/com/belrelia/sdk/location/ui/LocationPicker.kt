/*
 * Draws a location picker as a search field over a lazy list. The list has two modes, chosen by
 * query and filterEnabled. When a query is typed and filtering is off, it shows only
 * searchResults. Otherwise it shows a current-location row picked by locationState, then the
 * recommendations, then the search results when a query is typed, then a recent-searches block.
 * The matches predicate narrows only the recommendations and the history, and each row reports its
 * LocationType when clicked.
 */
package com.belrelia.sdk.location.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.R
import com.belrelia.sdk.location.models.LocationState
import com.belrelia.sdk.shared.models.AXSLocation

/**
 * Picks a location: a search field ([query], [onQueryChange]) over the [searchResults] while a
 * query is typed; otherwise the current location entry (fetched with [onFetchCurrentLocation], or,
 * with the permission declined, a link to the system settings), the [recommendations] and the
 * recent searches ([locationHistory], cleared with [onClearSearchHistory]). With [filterEnabled]
 * the typed query also narrows the recommendations and recent searches by their label. A picked
 * location goes to [onItemClick] with where it was picked from.
 */
@Composable
fun LocationPicker(
    modifier: Modifier = Modifier,
    query: String = "",
    filterEnabled: Boolean = false,
    locationState: LocationState = LocationState.Available,
    locationHistory: List<AXSLocation> = emptyList(),
    recommendations: List<AXSLocation> = emptyList(),
    searchResults: List<AXSLocation> = emptyList(),
    onFetchCurrentLocation: () -> Unit = {},
    onClearSearchHistory: () -> Unit = {},
    onOpenLocationSystemSettings: () -> Unit = {},
    onQueryChange: (String) -> Unit = {},
    onItemClick: (AXSLocation, LocationType) -> Unit = { _, _ -> },
) {
    // Keeps every location unless filtering is on and the query has text. Then the label must
    // contain the trimmed query, ignoring case: with query " par ", the label "Paris" is kept and
    // "Lyon" is dropped.
    val matches: (AXSLocation) -> Boolean = { location ->
        !filterEnabled || query.isBlank() || location.label.contains(query.trim(), ignoreCase = true)
    }
    Column(modifier = modifier.fillMaxWidth()) {
        // The field shows query as passed in and reports each edit to onQueryChange. Its text
        // changes only when the caller passes a new query.
        OutlinedTextField(
            value = query,
            onValueChange = onQueryChange,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            singleLine = true,
            placeholder = { Text(stringResource(R.string.axs_location_picker_search_hint)) },
        )
        LazyColumn(modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
            // isNotBlank means a query of only spaces keeps the full list instead of switching to
            // search mode.
            if (query.isNotBlank() && !filterEnabled) {
                items(searchResults) { location ->
                    LocationItem(location) { onItemClick(location, LocationType.Search) }
                }
                // Leaving the list builder here skips all later items, so the current-location
                // row, recommendations and history are not added in search mode.
                return@LazyColumn
            }
            item {
                when (locationState) {
                    LocationState.PermissionDeclined -> TextButton(
                        onClick = onOpenLocationSystemSettings,
                        modifier = Modifier.padding(horizontal = 8.dp),
                    ) { Text(stringResource(R.string.axs_location_picker_enable_location)) }

                    // While a location is being retrieved, the row has no click action and shows
                    // only a spinner beside the label.
                    LocationState.Retrieving -> Row(
                        modifier = Modifier.fillMaxWidth().padding(16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        CircularProgressIndicator(modifier = Modifier.padding(end = 16.dp))
                        Text(stringResource(R.string.axs_location_picker_current_location))
                    }

                    LocationState.Available -> TextButton(
                        onClick = onFetchCurrentLocation,
                        modifier = Modifier.padding(horizontal = 8.dp),
                    ) { Text(stringResource(R.string.axs_location_picker_current_location)) }
                }
            }
            items(recommendations.filter(matches)) { location ->
                LocationItem(location) { onItemClick(location, LocationType.Recommended) }
            }
            // This is reached with a typed query only when filterEnabled is on. The results then
            // sit between the filtered recommendations and the filtered history.
            if (query.isNotBlank()) {
                items(searchResults) { location ->
                    LocationItem(location) { onItemClick(location, LocationType.Search) }
                }
            }
            // The history is filtered once and used for both the empty check and the rows. The
            // header and clear button show only when at least one recent search passes the filter.
            val history = locationHistory.filter(matches)
            if (history.isNotEmpty()) {
                item {
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = stringResource(R.string.axs_location_picker_recent_searches),
                            style = MaterialTheme.typography.titleSmall,
                            modifier = Modifier.weight(1f),
                        )
                        TextButton(onClick = onClearSearchHistory) {
                            Text(stringResource(R.string.axs_location_picker_clear))
                        }
                    }
                }
                items(history) { location ->
                    LocationItem(location) { onItemClick(location, LocationType.History) }
                }
            }
        }
    }
}

/**
 * One row per location: the label with padding, the whole width clickable, and a divider under it.
 */
@Composable
private fun LocationItem(location: AXSLocation, onClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Text(
            text = location.label,
            style = MaterialTheme.typography.bodyLarge,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        )
        HorizontalDivider()
    }
}
