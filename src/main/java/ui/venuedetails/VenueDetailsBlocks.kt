/*
 * Draws the blocks of the venue details screen: the header, the description paragraphs and two
 * titled sections. Each public entry point takes a Composer and a changed flag and hands both,
 * with its content, to emitComposable. Both section entry points draw through the one private
 * SectionBlock, so the two sections look alike.
 */
package ui.venuedetails

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.compose.emitComposable

/** The venue details screen's header: title line and, when present, a subtitle line. */
object Headers {
    /**
     * [titleColor] and [onClick] are optional ([defaults] marks them left out); a null colour
     * takes the theme's, a non-null [onClick] is not used by a header without a link.
     */
    fun Header(
        title: String,
        modifier: Modifier,
        subtitle: String?,
        titleColor: Color?,
        onClick: (() -> Unit)?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        // A null titleColor falls back to the theme's onSurface colour.
        emitComposable(composer, changed) {
            // The padding is chained after the caller's modifier, so the caller's size and
            // position settings apply first.
            Column(modifier.padding(horizontal = 16.dp)) {
                Text(
                    text = title,
                    color = titleColor ?: MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.headlineSmall,
                )
                // A null or empty subtitle adds no second line, but a subtitle of only spaces
                // still draws one.
                if (!subtitle.isNullOrEmpty()) {
                    Text(
                        text = subtitle,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }
    }
}

/** The venue's description, one paragraph per line. */
object DetailsBlocks {
    /**
     * Draws one Text per string. An empty list still draws a padded Column with no text in it.
     */
    fun DetailsBlock(details: List<String>, modifier: Modifier, composer: Composer, changed: Int) {
        emitComposable(composer, changed) {
            Column(modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                // Every paragraph gets 8dp of bottom padding, including the last one.
                details.forEach { paragraph ->
                    Text(
                        text = paragraph,
                        modifier = Modifier.padding(bottom = 8.dp),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }
    }
}

/** The venue details' two titled sections (add-ons and directions). */
object VenueSections {
    /**
     * This draws exactly what SecondarySection draws; the two differ only in which section the
     * caller passes.
     */
    fun PrimarySection(section: VenueSection, modifier: Modifier, composer: Composer, changed: Int) {
        emitComposable(composer, changed) { SectionBlock(section, modifier) }
    }

    fun SecondarySection(section: VenueSection, modifier: Modifier, composer: Composer, changed: Int) {
        emitComposable(composer, changed) { SectionBlock(section, modifier) }
    }

    @Composable
    private fun SectionBlock(section: VenueSection, modifier: Modifier) {
        // This returns before the Column, so a section with no lines draws nothing, not even its
        // title.
        if (section.lines.isEmpty()) return
        Column(modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
            Text(
                text = section.title,
                modifier = Modifier.padding(bottom = 6.dp),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleMedium,
            )
            // The lines have no padding between them, unlike the description paragraphs.
            section.lines.forEach { line ->
                Text(text = line, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}
