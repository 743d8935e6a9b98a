/*
 * Supplies PreviewData.venue as the only Compose preview parameter value.
 */
package com.belrelia.sdk.events

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.belrelia.sdk.shared.models.AXSVenue

class VenuePreviewProvider : PreviewParameterProvider<AXSVenue> {
    override val values = sequenceOf(PreviewData.venue)
}
