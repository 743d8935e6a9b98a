package com.belrelia.sdk.events.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/**
 * The image at [url], blurred by [blurRadius] dp (sharp when null); [placeholder] stands in while
 * it loads and when there is none.
 */
@Composable
fun AxsBlurredImage(
    url: String?,
    modifier: Modifier = Modifier,
    blurRadius: Int? = null,
    contentScale: ContentScale = ContentScale.Crop,
    placeholder: Painter? = null,
) {
    AsyncImage(
        model = url,
        contentDescription = null,
        modifier = if (blurRadius != null) modifier.blur(blurRadius.dp) else modifier,
        placeholder = placeholder,
        error = placeholder,
        fallback = placeholder,
        contentScale = contentScale,
    )
}
