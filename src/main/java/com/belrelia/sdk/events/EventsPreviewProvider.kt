/*
 * Gives previews one wrapper combining this package's sample event with the order and user profile
 * from the shared and auth PreviewData objects. Those objects share the same name, so the fully
 * qualified references pick each one.
 */
package com.belrelia.sdk.events

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class EventsPreviewProvider : PreviewParameterProvider<EventsPreviewWrapper> {
    override val values =
        sequenceOf(
            EventsPreviewWrapper(
                PreviewData.event,
                com.belrelia.sdk.shared.models.PreviewData.order,
                userProfile = com.belrelia.sdk.auth.PreviewData.userProfile,
            ),
        )
}
