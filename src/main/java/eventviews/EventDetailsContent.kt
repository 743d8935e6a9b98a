/*
 * Emits an event card's image and text lines into a caller-supplied Composer through
 * emitComposable, passing the changed flags along. The image prefers a remote URL over a drawable
 * resource. The four text parts share one helper and differ only in line limit and typography
 * style.
 */
package eventviews

import androidx.compose.foundation.Image
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import app.ui.compose.emitComposable
import coil.compose.AsyncImage

/** The parts of an event card, each composed into the composer it is given. */
object EventDetailsContent {
    /**
     * The event's picture: loaded from [imageUrl] when there is one, else the drawable
     * [imageResource]; nothing when the event has neither.
     */
    @Suppress("UNUSED_PARAMETER")
    fun EventImage(
        imageUrl: String?,
        modifier: Modifier,
        imageResource: Int?,
        contentDescription: String?,
        contentScale: ContentScale,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        emitComposable(composer, changed) {
            // The URL wins whenever it is non-null, even if imageResource is also set; Coil loads
            // it asynchronously.
            if (imageUrl != null) {
                AsyncImage(
                    model = imageUrl,
                    contentDescription = contentDescription,
                    modifier = modifier,
                    contentScale = contentScale,
                )
            } else if (imageResource != null) {
                // painterResource reads the drawable by id from resources, so imageResource must
                // be a drawable id.
                Image(
                    painter = painterResource(imageResource),
                    contentDescription = contentDescription,
                    modifier = modifier,
                    contentScale = contentScale,
                )
            }
        }
    }

    /** The event's name, on at most two lines. */
    fun TitleText(text: String?, composer: Composer, changed: Int) =
        line(text, composer, changed, maxLines = 2) { MaterialTheme.typography.titleMedium }

    /**
     * Subtitle and footer keep one line and details two, so longer text ends in an ellipsis.
     */
    fun SubtitleText(text: String?, composer: Composer, changed: Int) =
        line(text, composer, changed, maxLines = 1) { MaterialTheme.typography.bodyMedium }

    fun DetailsText(text: String?, composer: Composer, changed: Int) =
        line(text, composer, changed, maxLines = 2) { MaterialTheme.typography.bodySmall }

    fun FooterText(text: String?, composer: Composer, changed: Int) =
        line(text, composer, changed, maxLines = 1) { MaterialTheme.typography.labelSmall }

    /** A text line of the card; a missing or blank text shows nothing. */
    private fun line(
        text: String?,
        composer: Composer,
        changed: Int,
        maxLines: Int,
        style: @androidx.compose.runtime.Composable () -> TextStyle,
    ) {
        // The style lambda is called inside the composition because MaterialTheme.typography can
        // only be read there.
        emitComposable(composer, changed) {
            // isNullOrBlank also smart-casts text to a non-null String for the Text call below.
            if (!text.isNullOrBlank()) {
                // The onSurface colour comes from the surrounding MaterialTheme, not from the
                // card's data.
                Text(
                    text = text,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = style(),
                    maxLines = maxLines,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}
