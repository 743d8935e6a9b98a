/*
 * Supplies PreviewData.event as the only Compose preview parameter value.
 */
package com.belrelia.sdk.events

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.belrelia.sdk.shared.models.AXSEvent

class EventPreviewProvider : PreviewParameterProvider<AXSEvent> {
    override val values = sequenceOf(PreviewData.event)
}
