/*
 * Supplies PreviewData.offer as the only Compose preview parameter value.
 */
package com.belrelia.sdk.events

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.belrelia.sdk.shared.models.AXSOffer

class OfferPreviewProvider : PreviewParameterProvider<AXSOffer> {
    override val values = sequenceOf(PreviewData.offer)
}
