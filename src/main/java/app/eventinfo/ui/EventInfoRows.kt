package app.eventinfo.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.axs.model.AxsBotEventPerformer
import app.axs.model.AxsBotEventVenue
import app.eventinfo.EventInfo

/**
 * The fixed sections of the event details list: 0 the title, 1 the date, 2 the line-up heading
 * (when there is a line-up), 3 the venue (when known).
 */
@Composable
fun EventInfoSection(info: EventInfo, section: Int) {
    val padding = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)
    when (section) {
        0 -> Text(info.title, style = MaterialTheme.typography.headlineSmall, modifier = padding)
        1 -> info.dateText?.let { Text(it, style = MaterialTheme.typography.bodyMedium, modifier = padding) }
        2 -> if (info.entries.isNotEmpty()) {
            Text("Line-up", style = MaterialTheme.typography.titleMedium, modifier = padding)
        }
        else -> info.venue?.let { Text(it.title, style = MaterialTheme.typography.bodyMedium, modifier = padding) }
    }
}

/** A text block of the event details: [variant] 0 the subtitle, 1 the description. */
@Composable
fun EventInfoText(text: String, variant: Int) {
    Text(
        text,
        style = if (variant == 0) MaterialTheme.typography.titleSmall else MaterialTheme.typography.bodyMedium,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
    )
}

/** One line-up entry; a tap hands the performer to [onClick]. */
@Composable
fun EventEntryRow(entry: AxsBotEventPerformer, onClick: (Any?) -> Any?) {
    Column(Modifier.fillMaxWidth().clickable { onClick(entry) }.padding(horizontal = 16.dp, vertical = 12.dp)) {
        Text(entry.name, style = MaterialTheme.typography.bodyLarge)
    }
}

/** One venue of the venues list; a tap hands the venue's id to [onClick]. */
@Composable
fun VenueRow(venue: AxsBotEventVenue, onClick: (Any?) -> Any?) {
    Text(
        venue.title,
        style = MaterialTheme.typography.bodyLarge,
        modifier = Modifier.fillMaxWidth().clickable { onClick(venue.venueId) }.padding(horizontal = 16.dp, vertical = 12.dp),
    )
}

/** Rows every event details list ends with. */
object EventInfoSingletons {
    /** The space below the last row. */
    val footer: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(24.dp)) }
}
