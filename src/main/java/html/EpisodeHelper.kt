package html

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** Turns the HTML of the partner's texts into styled text. */
object EpisodeHelper {
    fun fromHtml(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
