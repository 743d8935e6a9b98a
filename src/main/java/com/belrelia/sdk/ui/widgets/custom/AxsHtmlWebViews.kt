/*
 * Renders an HTML fragment in an Android WebView hosted in Compose. htmlPage wraps the fragment in
 * a full page whose CSS sets the margin, font, colours and an optional line clamp. The static view
 * reloads only when that page string changes. The expandable view puts a clamped static view above
 * a read-more label.
 */
package com.belrelia.sdk.ui.widgets.custom

import android.graphics.Color as AndroidColor
import android.webkit.WebView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.belrelia.sdk.R

/**
 * [html] shown in a web view on a transparent background, its text in [textColor] and its links
 * in [linkColor]. [maxLines] above 0 cuts the text after that many lines.
 */
@Composable
fun AxsStaticWebView(
    html: String,
    modifier: Modifier = Modifier,
    maxLines: Int = 0,
    textColor: Color = MaterialTheme.colorScheme.onBackground,
    linkColor: Color = MaterialTheme.colorScheme.primary,
) {
    val page = htmlPage(html, maxLines, textColor, linkColor)
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                setBackgroundColor(AndroidColor.TRANSPARENT)
                isVerticalScrollBarEnabled = false
            }
        },
        modifier = modifier,
        update = { view ->
            if (view.tag != page) {
                // The page string is kept in the view's tag, so recomposing with the same html and
                // colours does not reload. Any change in the inputs gives a new string and a
                // reload.
                view.tag = page
                // With no base URL, the page is loaded straight from the string as UTF-8 HTML.
                view.loadDataWithBaseURL(null, page, "text/html", "utf-8", null)
            }
        },
    )
}

/**
 * [html] cut after [maxLines] lines, followed by a "more" link calling [onExpand] (where the
 * caller shows the whole text).
 */
@Composable
fun AxsExpandableWebView(
    html: String,
    modifier: Modifier = Modifier,
    maxLines: Int = 3,
    textColor: Color = MaterialTheme.colorScheme.onBackground,
    linkColor: Color = MaterialTheme.colorScheme.primary,
    onExpand: () -> Unit = {},
) {
    Column(modifier) {
        AxsStaticWebView(html, Modifier.fillMaxWidth(), maxLines, textColor, linkColor)
        Text(
            stringResource(R.string.axs_sdk_read_more),
            Modifier.padding(top = 8.dp).clickable(onClick = onExpand).testTag("ReadMore"),
            color = linkColor,
            style = MaterialTheme.typography.labelLarge,
        )
    }
}

private fun htmlPage(html: String, maxLines: Int, textColor: Color, linkColor: Color): String {
    // maxLines 3 sets -webkit-line-clamp:3, cutting the body after three lines; 0 or less leaves
    // the text whole.
    val clamp = if (maxLines > 0) {
        "display:-webkit-box;-webkit-box-orient:vertical;-webkit-line-clamp:$maxLines;overflow:hidden;"
    } else {
        ""
    }
    return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><style>" +
        "body{margin:0;font-family:sans-serif;color:${textColor.css()};$clamp}a{color:${linkColor.css()};}" +
        "</style></head><body>$html</body></html>"
}

/**
 * Masks off the alpha byte and prints the RGB as six hex digits, so 0xFFFF0000 gives #FF0000 and a
 * translucent colour is drawn opaque.
 */
private fun Color.css(): String = String.format("#%06X", toArgb() and 0xFFFFFF)
