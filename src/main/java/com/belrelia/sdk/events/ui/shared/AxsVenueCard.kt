/*
 * Shows a venue as a column: an optional name, a postal address built from the venue's location,
 * and an optional row of links. Directions need a location. The call link needs a non-blank first
 * phone number and passes that number to `callToVenue`. The callbacks default to doing nothing.
 */
package com.belrelia.sdk.events.ui.shared

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.events.R
import com.belrelia.sdk.shared.models.AXSVenue

/**
 * A venue's name ([showTitle]), address, and when [showActions] the links to its directions
 * ([openVenueMap]) and to call it ([callToVenue], with a phone number only).
 */
@Composable
fun AxsVenueCard(
    venue: AXSVenue,
    modifier: Modifier = Modifier,
    showActions: Boolean = true,
    showTitle: Boolean = true,
    openVenueMap: (AXSVenue) -> Unit = {},
    callToVenue: (String) -> Unit = {},
) {
    Column(modifier) {
        if (showTitle) {
            Text(venue.title, style = MaterialTheme.typography.titleMedium)
        }
        val location = venue.location
        // Up to three address lines. City, state and postal code are joined with spaces into the
        // middle line, dropped when blank; for example, only a city and postal code give "city
        // postal". Every line is dropped when the location is null.
        val address = listOfNotNull(
            location?.addressLine,
            listOfNotNull(location?.city, location?.state, location?.postalCode).joinToString(" ").takeIf { it.isNotBlank() },
            location?.country,
        )
        // No address text at all when every part is missing.
        if (address.isNotEmpty()) {
            Text(
                address.joinToString("\n"),
                Modifier.padding(top = 8.dp).testTag("VenueAddress"),
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        if (showActions) {
            Row(Modifier.padding(top = 16.dp)) {
                // The directions link exists only with a location, and `openVenueMap` receives the
                // whole venue.
                if (location != null) {
                    Text(
                        stringResource(R.string.axs_event_details_venue_directions),
                        Modifier.clickable { openVenueMap(venue) }.padding(end = 24.dp).testTag("VenueDirections"),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
                // A null or blank `phone1` hides the call link. The row itself still shows, even
                // when empty.
                venue.phone1?.takeIf { it.isNotBlank() }?.let { phone ->
                    Text(
                        stringResource(R.string.axs_event_details_venue_phone),
                        Modifier.clickable { callToVenue(phone) }.testTag("VenuePhone"),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
            }
        }
    }
}
