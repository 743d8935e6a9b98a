/*
 * Renders the localized "all events" section heading for use inside a lazy list item, with start
 * and bottom padding and a test tag that UI tests use to find it.
 */
package com.belrelia.sdk.events.ui.venue

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.events.R

@Composable
internal fun LazyItemScope.VenueAllEventsText() {
  Text(
    modifier = Modifier
      .padding(start = 16.dp, bottom = 24.dp)
      .testTag(VenueDetailsTags.VENUE_ALL_EVENTS_TEXT),
    text = stringResource(R.string.venue_details_section_all_events),
    style = MaterialTheme.typography.displayMedium
  )
}
