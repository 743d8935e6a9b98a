/*
 * Supplies PreviewData.series, which contains the sample event, as the only preview parameter
 * value.
 */
package com.belrelia.sdk.events

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.belrelia.sdk.shared.models.AXSEventSeries

class SeriesPreviewProvider : PreviewParameterProvider<AXSEventSeries> {
    override val values =
        sequenceOf(
            PreviewData.series,
        )
}
