/*
 * Gives previews one wrapper holding the sample event, artist and venue, so a single preview can
 * show every search result type.
 */
package com.belrelia.sdk.events

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class SearchResultsPreviewProvider : PreviewParameterProvider<SearchResultsPreviewWrapper> {
    override val values =
        sequenceOf(
            SearchResultsPreviewWrapper(
                event = PreviewData.event,
                artist = PreviewData.artist,
                venue = PreviewData.venue,
            ),
        )
}
