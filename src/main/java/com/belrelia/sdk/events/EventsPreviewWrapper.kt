/*
 * Bundles an event, order and user profile so that one preview parameter can carry all three.
 */
package com.belrelia.sdk.events

import com.belrelia.sdk.auth.models.AXSUserProfile
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSOrder

data class EventsPreviewWrapper(
    val event: AXSEvent,
    val order: AXSOrder,
    val userProfile: AXSUserProfile,
)
