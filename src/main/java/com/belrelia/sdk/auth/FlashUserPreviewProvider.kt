/*
 * Feeds Compose previews a single AXSFlashUser sample taken from PreviewData, so each preview
 * using it renders once.
 */
package com.belrelia.sdk.auth

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.belrelia.sdk.auth.models.AXSFlashUser

public class FlashUserPreviewProvider : PreviewParameterProvider<AXSFlashUser> {
    override val values: Sequence<AXSFlashUser> = sequenceOf(PreviewData.flashUser)
}
