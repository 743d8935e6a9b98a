package eventdetails

import android.text.Spanned

/**
 * An event as a card in an event details list: its image (a URL, or a drawable when there is no
 * URL) beside up to four lines of text.
 */
data class EventCard(
    val imageUrl: String?,
    val imageResource: Int?,
    val title: String?,
    val subtitle: String?,
    val details: String?,
    val footer: String?,
)

/** One block of an event's rich description. */
sealed interface ContentBlock

/** A heading of the description, at the level its HTML tag gave it. */
data class HeadingBlock(val text: String, val level: HeadingLevel) : ContentBlock

/** A run of formatted description text. */
data class TextBlock(val text: Spanned) : ContentBlock

/** The HTML heading levels h1 to h6. */
enum class HeadingLevel {
    H1,
    H2,
    H3,
    H4,
    H5,
    H6,
}
