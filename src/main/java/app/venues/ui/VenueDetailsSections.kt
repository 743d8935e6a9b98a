package app.venues.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.venuedetails.VenueDetailsItemContent
import ui.venuedetails.VenueDetailsViewData

/**
 * One fixed block of the venue details list, as a lazy row: [block] 0 the header, 1 the
 * description, 2 the primary section, 3 the secondary section (drawn by [VenueDetailsItemContent]).
 */
@Composable
fun LazyItemScope.VenueDetailsSection(venue: VenueDetailsViewData, block: Int) {
    VenueDetailsItemContent(venue, block).invoke(this, currentComposer, 0)
}

/** Rows every venue details list ends with. */
object VenueDetailsSingletons {
    /** The 10 dp of space below the last row. */
    val footer: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.padding(bottom = 10.dp)) }
}
