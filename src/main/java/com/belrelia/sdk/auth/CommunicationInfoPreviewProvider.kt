/*
 * Supplies Compose previews that take an AXSUserProfile.CommunicationInfo parameter with one
 * sample value, the shared communicationInfo from PreviewData.
 */
package com.belrelia.sdk.auth

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.belrelia.sdk.auth.models.AXSUserProfile

public class CommunicationInfoPreviewProvider :
    PreviewParameterProvider<AXSUserProfile.CommunicationInfo> {
    override val values: Sequence<AXSUserProfile.CommunicationInfo> = sequenceOf(PreviewData.communicationInfo)
}
