/*
 * Supplies one list of five featured items for previews, mixing series and event entries.
 */
package com.belrelia.sdk.events

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.belrelia.sdk.shared.models.AXSFeaturedItem

class FeaturedItemsPreviewProvider : PreviewParameterProvider<List<AXSFeaturedItem>> {
    override val values =
        sequenceOf(
            (0..4).map {
                // Even indices 0, 2 and 4 become series and 1 and 3 become events, so the list
                // alternates starting with a series.
                if (it % 2 == 0) {
                    AXSFeaturedItem.Series(PreviewData.series)
                } else {
                    AXSFeaturedItem.Event(
                        PreviewData.event,
                    )
                }
            },
        )
}
