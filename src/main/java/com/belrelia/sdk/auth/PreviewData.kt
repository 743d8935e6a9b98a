/*
 * Fixed sample values: one newly created push communication preference that starts inactive, and a
 * US flash user whose regionId is taken from the same region constant.
 */
package com.belrelia.sdk.auth

import com.belrelia.sdk.auth.models.AXSFlashUser
import com.belrelia.sdk.auth.models.AXSNotificationType
import com.belrelia.sdk.auth.models.AXSUserProfile
import com.belrelia.sdk.shared.models.AXSRegionData

/**
 * Sample models used only by Compose previews of the auth screens.
 */
internal object PreviewData {

    val communicationInfo = AXSUserProfile.CommunicationInfo(
        id = 1,
        type = AXSNotificationType.EventReminders,
        communicationType = AXSUserProfile.CommunicationInfo.CommunicationType.Push,
        isNewlyCreated = true,
        isActive = false,
    )

    /**
     * regionId is read from AXSRegionData.US, so it cannot disagree with the region field.
     */
    val flashUser = AXSFlashUser(
        memberId = 123456L,
        mobileId = 654321L,
        email = "fan@example.com",
        region = AXSRegionData.US,
        regionId = AXSRegionData.US.regionId,
        firstName = "Alex",
        lastName = "Fan",
    )
}
