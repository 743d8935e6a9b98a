package com.belrelia.sdk.auth.api.auth

import com.belrelia.sdk.auth.models.AXSUserProfile

/**
 * The communication preferences to save; [CommunicationsSerializer] writes them.
 */
data class SaveCommunicationsPayload(
    val communications: List<AXSUserProfile.CommunicationInfo>,
)
