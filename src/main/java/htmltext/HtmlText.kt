package htmltext

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import app.ui.compose.emitComposable

/** What happens when a link inside HTML text is tapped. */
fun interface LinkHandler {
    fun openLink(url: String, uriHandler: UriHandler)
}

/** Opens a tapped link the platform's way (a browser, or the app the link belongs to). */
object DefaultLinkHandler : LinkHandler {
    override fun openLink(url: String, uriHandler: UriHandler) {
        uriHandler.openUri(url)
    }
}

/** Text that came as HTML, shown with its bold, italic, underlined and linked runs. */
object HtmlText {
    /**
     * [text] in [color] and [style]; its links are underlined and tapping one goes to
     * [linkHandler]. [changed] are the caller's change flags; [defaults] names no defaulted
     * parameter here.
     */
    @Suppress("UNUSED_PARAMETER")
    fun SpannedText(
        changed: Int,
        defaults: Int,
        color: Color,
        linkHandler: LinkHandler,
        style: TextStyle,
        text: Spanned,
        composer: Composer,
        modifier: Modifier,
    ) {
        emitComposable(composer, changed) {
            val uriHandler = LocalUriHandler.current
            Text(
                text = toAnnotatedString(text) { url -> linkHandler.openLink(url, uriHandler) },
                modifier = modifier,
                color = color,
                style = style,
            )
        }
    }

    /** The spans of [text] as Compose styles and links; [onLink] gets a tapped link's URL. */
    fun toAnnotatedString(text: Spanned, onLink: (String) -> Unit): AnnotatedString {
        val builder = AnnotatedString.Builder(text.toString())
        for (span in text.getSpans(0, text.length, Any::class.java)) {
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            if (start < 0 || end <= start) continue
            when (span) {
                is URLSpan -> {
                    val url = span.url ?: continue
                    builder.addLink(
                        LinkAnnotation.Clickable(
                            url,
                            TextLinkStyles(SpanStyle(textDecoration = TextDecoration.Underline)),
                        ) { onLink(url) },
                        start,
                        end,
                    )
                }
                is StyleSpan -> builder.addStyle(
                    SpanStyle(
                        fontWeight = if (span.style and Typeface.BOLD != 0) FontWeight.Bold else null,
                        fontStyle = if (span.style and Typeface.ITALIC != 0) FontStyle.Italic else null,
                    ),
                    start,
                    end,
                )
                is UnderlineSpan -> builder.addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
            }
        }
        return builder.toAnnotatedString()
    }
}
