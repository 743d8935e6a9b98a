/*
 * Builds one ClickableText with tappable spans in two ways: from a list of TextPart values, or by
 * finding web and e-mail addresses in a plain string. Each clickable span carries a string
 * annotation under a single tag. A tap reads the annotation at its offset to choose the handler.
 * Links get the theme's primary colour and an underline.
 */
package com.belrelia.sdk.ui.widgets

import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle

/** One part of a [UrlText]: plain text, a web link, or text that runs an action. */
sealed class TextPart {
    abstract val text: String

    data class Plain(override val text: String) : TextPart()

    /** Opens [link] through the text's url handler; without a link the part is not clickable. */
    data class Url(override val text: String, val link: String?) : TextPart()

    data class Link(override val text: String, val action: () -> Unit) : TextPart()
}

/**
 * The annotation tag of the part list; the string overload falls back to it when its tag is empty.
 */
private const val TAG_PART = "part"

/**
 * A text of parts in order, read as one paragraph; web links go to [onUrlClick], action links
 * run their action.
 */
@Suppress("DEPRECATION")
@Composable
fun UrlText(
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    textAlign: TextAlign? = null,
    onUrlClick: (String) -> Unit = {},
    text: @Composable () -> List<TextPart>,
) {
    val parts = text()
    val linkStyle = SpanStyle(color = MaterialTheme.colorScheme.primary, textDecoration = TextDecoration.Underline)
    val annotated = buildAnnotatedString {
        parts.forEachIndexed { index, part ->
            if (part is TextPart.Plain || (part is TextPart.Url && part.link == null)) {
                append(part.text)
            } else {
                // The annotation stores the part's index, not its text. A tap can then look up the
                // part, including a Link's lambda, which a string cannot hold.
                pushStringAnnotation(TAG_PART, index.toString())
                withStyle(linkStyle) { append(part.text) }
                pop()
            }
        }
    }
    ClickableText(
        text = annotated,
        modifier = modifier,
        style = style.resolve(textAlign),
    ) { offset ->
        val part = annotated.getStringAnnotations(TAG_PART, offset, offset).firstOrNull()
            ?.let { parts.getOrNull(it.item.toInt()) }
        // A tap outside any annotated span, or an index not found in parts, gives null and does
        // nothing.
        when (part) {
            is TextPart.Url -> part.link?.let(onUrlClick)
            is TextPart.Link -> part.action()
            else -> Unit
        }
    }
}

/**
 * A text whose web addresses and e-mail addresses can be clicked: [onClick] gets type 0 and the
 * address for a web link, type 1 and the address for an e-mail.
 */
@Suppress("DEPRECATION")
@Composable
fun UrlText(
    text: String,
    onClick: (type: Int, url: String) -> Unit,
    tag: String,
    style: TextStyle = LocalTextStyle.current,
    modifier: Modifier = Modifier,
) {
    val annotationTag = tag.ifEmpty { TAG_PART }
    val linkStyle = SpanStyle(color = MaterialTheme.colorScheme.primary, textDecoration = TextDecoration.Underline)
    val annotated = linkify(text, annotationTag, linkStyle)
    ClickableText(text = annotated, modifier = modifier, style = style.resolve(null)) { offset ->
        annotated.getStringAnnotations(annotationTag, offset, offset).firstOrNull()?.let { annotation ->
            val type = annotation.item.substringBefore(':').toIntOrNull() ?: return@let
            onClick(type, annotation.item.substringAfter(':'))
        }
    }
}

private val WEB_LINK = Regex("""https?://[^\s]+|www\.[^\s]+""")
private val EMAIL = Regex("""[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\.[A-Za-z]{2,}""")

private fun linkify(text: String, tag: String, linkStyle: SpanStyle): AnnotatedString {
    // Web matches are tagged 0 and e-mail matches 1, then sorted by start so the text is walked
    // left to right.
    val links = (WEB_LINK.findAll(text).map { 0 to it } + EMAIL.findAll(text).map { 1 to it })
        .sortedBy { it.second.range.first }
        .toList()
    return buildAnnotatedString {
        var position = 0
        links.forEach { (type, match) ->
            if (match.range.first < position) return@forEach
            append(text.substring(position, match.range.first))
            pushStringAnnotation(tag, "$type:${match.value.trimEnd('.', ',')}")
            withStyle(linkStyle) { append(match.value) }
            pop()
            position = match.range.last + 1
        }
        // Appends the rest after the last link, or the whole text when nothing matched.
        append(text.substring(position))
    }
}

/**
 * Fills an unspecified colour from LocalContentColor, and a non-null textAlign overrides the
 * style's own.
 */
@Composable
private fun TextStyle.resolve(textAlign: TextAlign?): TextStyle = copy(
    color = color.takeOrElse { LocalContentColor.current },
    textAlign = textAlign ?: this.textAlign,
)
