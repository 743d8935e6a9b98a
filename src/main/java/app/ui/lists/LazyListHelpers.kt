package app.ui.lists

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.venuedetails.VenueSection
import ui.venuedetails.VenueSections

/** Rows lazy lists share. */
object LazyListHelpers {

    /** One row per titled section of the venue details, in order; an empty section shows nothing. */
    fun addSections(sections: List<VenueSection>, scope: LazyListScope) {
        scope.items(sections) { section ->
            VenueSections.SecondarySection(section, Modifier.padding(top = 26.dp), currentComposer, 0)
        }
    }
}
