/*
 * Lazy-list item bodies for venue details that all read one VenueDetailsViewData. kind picks what
 * to render: 0 for the header, 1 for the details block, 2 for the primary section, and any other
 * value for the secondary section, each with its own padding. Every branch skips when nothing
 * changed and the composer can skip.
 */
package ui.venuedetails

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import ui.venuedetails.VenueSections as Shared
import androidx.compose.ui.Modifier.Companion as BaseModifier
import androidx.compose.ui.Modifier

class VenueDetailsItemContent(val venue: VenueDetailsViewData, val kind: Int) : (LazyItemScope, Composer, Int) -> Unit {

    override operator fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        when (kind) {
            // The mask 0x11 equal to 16 means the change bit is clear, so the previously emitted
            // item can be reused.
            0 -> if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The header spans the full width with 5 dp above and 14 dp below; title and
                // subtitle both come from the venue data.
                val modifier: Modifier = Modifier.fillMaxWidth().padding(
                    top = 5.dp, bottom = 14.dp
                )
                Headers.Header(venue.headerTitle, modifier, venue.headerSubtitle, null, null, composer, 48, 24)
            }
            1 -> if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val modifier: Modifier = BaseModifier.padding(bottom = 9.dp)
                DetailsBlocks.DetailsBlock(venue.details, modifier, composer, 48)
            }
            2 -> if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val modifier: Modifier = BaseModifier.padding(top = 26.dp)
                Shared.PrimarySection(venue.primarySection, modifier, composer, 48)
            }
            else -> if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val modifier: Modifier = BaseModifier.padding(top = 26.dp)
                Shared.SecondarySection(venue.secondarySection, modifier, composer, 48)
            }
        }
    }
}
