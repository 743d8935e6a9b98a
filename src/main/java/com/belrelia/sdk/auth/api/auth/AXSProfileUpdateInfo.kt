package com.belrelia.sdk.auth.api.auth

import com.belrelia.sdk.auth.models.AXSUserProfile

/**
 * The profile fields a profile update sends; [UserProfileInfoSerializer] writes them.
 */
data class AXSProfileUpdateInfo(
    val firstName: String,
    val lastName: String,
    val email: String,
    val isMarketingConsent: Boolean?,
    val acceptedPrivacyPolicyUrl: String?,
    val acceptedTermsUrl: String?,
    val location: AXSUserProfile.Location? = null,
    val facebookInfo: AXSUserProfile.Social? = null,
    val blizzardInfo: AXSUserProfile.Social? = null,
) {
    companion object {
        /** The update that keeps [profile] as it is; callers copy it with the fields they change. */
        fun from(profile: AXSUserProfile): AXSProfileUpdateInfo = AXSProfileUpdateInfo(
            firstName = profile.firstName,
            lastName = profile.lastName,
            email = profile.email,
            isMarketingConsent = profile.marketingConsent,
            acceptedPrivacyPolicyUrl = profile.privacyPolicy,
            acceptedTermsUrl = profile.termsConditions,
            location = profile.location,
            facebookInfo = profile.facebookSocial,
            blizzardInfo = profile.blizzardSocial,
        )
    }
}
