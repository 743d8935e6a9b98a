/*
 * Supplies PreviewData.artist as the single Compose preview parameter, so an annotated preview
 * renders once.
 */
package com.belrelia.sdk.events

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.belrelia.sdk.shared.models.AXSArtist

class ArtistPreviewProvider : PreviewParameterProvider<AXSArtist> {
    override val values = sequenceOf(PreviewData.artist)
}
