package com.belrelia.sdk.events.ui.shared

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/**
 * The image at [url], cropped to fill; [fallback] is shown while it loads, when it fails and when
 * there is no url.
 */
@Composable
fun AxsFallbackImage(
    url: String?,
    fallback: Painter,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
) {
    AsyncImage(
        model = url,
        contentDescription = null,
        modifier = modifier,
        placeholder = fallback,
        error = fallback,
        fallback = fallback,
        contentScale = contentScale,
    )
}
