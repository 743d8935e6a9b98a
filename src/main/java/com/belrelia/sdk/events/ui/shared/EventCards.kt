/*
 * Draws event cards in one shared layout, with two public entry points that differ only in whether
 * an image is shown. `EventCard` wraps a row in a rounded, elevated surface, with an optional
 * image and a column of the start date and time, title and venue. The image appears only when the
 * event has a url or a non-zero default image from `LocalDefaultImageProvider`.
 */
package com.belrelia.sdk.events.ui.shared

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.ui.providers.LocalDefaultImageProvider

/**
 * Abbreviated weekday, month, day and year; the time follows separately in 12-hour form with an
 * AM/PM marker.
 */
private const val DATE_FORMAT = "EEE, MMM d, yyyy"
private const val TIME_FORMAT = "h:mm a"

/**
 * An upcoming event as a card: its date and time, title and venue.
 */
@Composable
fun UpcomingEventCard(event: AXSEvent, modifier: Modifier = Modifier) {
    // No image, just the date, title and venue.
    EventCard(event, modifier, showImage = false)
}

/**
 * An event of a performer as a card with the event's image beside its date, title and venue.
 */
@Composable
fun PerformerEventCard(event: AXSEvent, modifier: Modifier = Modifier) {
    // The same card with the event image beside the text.
    EventCard(event, modifier, showImage = true)
}

/**
 * The card fills the width before the caller's modifier is applied, so padding given by a caller
 * shrinks the card inside the full width.
 */
@Composable
private fun EventCard(event: AXSEvent, modifier: Modifier, showImage: Boolean) {
    Surface(
        modifier = Modifier.fillMaxWidth().then(modifier).testTag("EventCard"),
        shape = RoundedCornerShape(8.dp),
        shadowElevation = 4.dp,
    ) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            if (showImage) {
                val defaultImage = LocalDefaultImageProvider.current.getDefaultImage(event)
                // With neither a url nor a default image, no image slot is drawn. A default id of
                // 0 means none, and the bundled placeholder is used as the fallback.
                if (event.imageUrl != null || defaultImage != 0) {
                    AxsFallbackImage(
                        event.imageUrl,
                        painterResource(if (defaultImage != 0) defaultImage else com.belrelia.sdk.events.R.drawable.img_event_placeholder),
                        Modifier.padding(end = 16.dp).size(72.dp).clip(RoundedCornerShape(4.dp)),
                    )
                }
            }
            Column(Modifier.weight(1f)) {
                // A null date or time is dropped. For example, both present give "date · time" in
                // upper case, and both null give an empty line.
                val date = listOfNotNull(event.startDate.format(DATE_FORMAT), event.startDate.format(TIME_FORMAT))
                Text(
                    date.joinToString(" · ").uppercase(),
                    style = MaterialTheme.typography.labelMedium,
                    color = MaterialTheme.colorScheme.primary,
                )
                // The title wraps to at most two lines with an ellipsis; the venue below is cut to
                // one line.
                Text(
                    event.title,
                    Modifier.padding(top = 4.dp),
                    style = MaterialTheme.typography.titleMedium,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                Text(
                    event.venue.title,
                    Modifier.padding(top = 4.dp),
                    style = MaterialTheme.typography.bodyMedium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}
