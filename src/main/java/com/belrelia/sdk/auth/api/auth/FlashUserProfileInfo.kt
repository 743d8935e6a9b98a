/*
 * Profile of one Flash member, keeping both the parsed region and the raw region id string.
 */
package com.belrelia.sdk.auth.api.auth

import com.belrelia.sdk.shared.models.AXSRegionData

data class FlashUserProfileInfo(
    val memberId: Long,
    val mobileId: Long,
    val email: String,
    val region: AXSRegionData,
    val regionId: String,
    val firstName: String,
    val lastName: String,
)
