package com.belrelia.sdk.auth.models

import com.belrelia.sdk.shared.models.AXSRegionData

/**
 * A flash seats account linked to the user, in one [region].
 */
data class AXSFlashUser(
    val memberId: Long,
    val mobileId: Long,
    val email: String,
    val region: AXSRegionData,
    val regionId: String,
    val firstName: String,
    val lastName: String,
) {
    val fullName: String
        get() = listOf(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")
}
