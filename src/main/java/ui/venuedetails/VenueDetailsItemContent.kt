package ui.venuedetails

import H8.VenueDetailsViewData
import androidx.compose.foundation.lazy.LazyItemScope
import e0.Composer
import e0.ComposerImpl
import app.ui.compose.Shared
import app.viewtracking.Headers
import q0.BaseModifier
import q0.Modifier
import xg.DetailsBlocks

/**
 * kind chooses the block: 0 header, 1 details, 2 primary section, anything else secondary section.
 */
class VenueDetailsItemContent(val venue: VenueDetailsViewData, val kind: Int) : (LazyItemScope, Composer, Int) -> Unit {

    override operator fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        when (kind) {
            // Skips only when nothing changed and the composer allows it; otherwise the block
            // composes.
            0 -> if ((changed and 0x11) == 16 && (composer as ComposerImpl).isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // Header gets 5 top and 14 bottom padding; the mask 5 keeps start and end at their
                // defaults.
                val modifier: Modifier = androidx.compose.foundation.layout.a_2.o(
                    androidx.compose.foundation.layout.c_2.c,
                    0.0f, 5.0f, 0.0f, 14.0f, 5
                )
                Headers.Header(venue.headerTitle, modifier, venue.headerSubtitle, null, null, composer, 48, 24)
            }
            1 -> if ((changed and 0x11) == 16 && (composer as ComposerImpl).isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // Details block gets only 9 of bottom padding.
                val modifier: Modifier = androidx.compose.foundation.layout.a_2.o(BaseModifier.INSTANCE, 0.0f, 0.0f, 0.0f, 9.0f, 7)
                DetailsBlocks.DetailsBlock(venue.details, modifier, composer, 48)
            }
            2 -> if ((changed and 0x11) == 16 && (composer as ComposerImpl).isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // Primary section gets only 26 of top padding.
                val modifier: Modifier = androidx.compose.foundation.layout.a_2.o(BaseModifier.INSTANCE, 0.0f, 26.0f, 0.0f, 0.0f, 13)
                Shared.PrimarySection(venue.primarySection, modifier, composer, 48)
            }
            else -> if ((changed and 0x11) == 16 && (composer as ComposerImpl).isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // Secondary section uses the same 26 top padding as the primary one.
                val modifier: Modifier = androidx.compose.foundation.layout.a_2.o(BaseModifier.INSTANCE, 0.0f, 26.0f, 0.0f, 0.0f, 13)
                Shared.SecondarySection(venue.secondarySection, modifier, composer, 48)
            }
        }
    }
}
